/*
 * Stand-in for the ad network com.ru.admaster: it never loads or shows an ad. Both flags stay
 * false, so a screen that waits for an interstitial to close goes straight on.
 */
package com.ru.admaster;

import android.app.Activity;
import android.widget.RelativeLayout;

public class Google_Intertitial {

    public static boolean adShown;
    public static boolean adClosed;

    public static void showAd(Activity activity) {
    }

    public static void loadBanner(RelativeLayout adLayout) {
    }
}
