/*
 * Application class whose loadBanner passes the given holding layout to the static loadBanner of
 * an imported helper class. It keeps no state of its own.
 */
package com.callelio.eraser.android.background;

import android.app.Application;
import android.widget.RelativeLayout;

import com.ru.admaster.Google_Intertitial;

public class App extends Application {

    // Every screen asks for its banner here, on each resume, with the layout that holds it.
    public void loadBanner(RelativeLayout adLayout) {
        Google_Intertitial.loadBanner(adLayout);
    }
}
