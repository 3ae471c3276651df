/*
 * Not a check but a launcher that starts the app without a device. It registers the stub media
 * store, asks the package manager for the launcher intent and builds that activity. It then lets
 * queued work run and renders the window to a PNG file.
 */
package com.callelio.eraser.android.background;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;

import mediastore.MediaStoreProvider;

// The README's start command: opens the launcher activity over the media store of
// -Dmediastore.folder and writes what the screen shows to -Dscreenshot.
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Registered before the activity starts, so image queries made during its setup reach the
        // stub provider.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The class comes from the launch intent, so whichever activity the manifest marks as
        // launcher is the one started.
        Activity activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        AppTest.idle();
        Bitmap shot = AppTest.look(activity.getWindow().getDecorView());
        // Without -Dscreenshot the file is screen.png in the working directory; the quality 100
        // has no effect for PNG.
        try (FileOutputStream out = new FileOutputStream(System.getProperty("screenshot", "screen.png"))) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Started " + activity.getClass().getName() + ", screen written to " + System.getProperty("screenshot", "screen.png"));
    }
}
