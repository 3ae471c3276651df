/*
 * Checks each way into the app from the start screen. The erase and edit buttons ask the gallery
 * for a result, and through() plays that gallery under Robolectric, picks or backs out, and hands
 * its result back. The test then reads which activity the start screen launched next. Erase leads
 * to EraserActivity with the picked bitmap in AppUtils.selectedBitmap, and edit leads to
 * EditPhotoActivity holding the photo as sourceBitmap. Backing out launches nothing, and the
 * cutouts button opens BackgroundActivity with its cutout list shown.
 */
package com.callelio.eraser.android.background;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.callelio.eraser.android.background.Gallery.CollageGalleryActivity;
import com.callelio.eraser.android.background.erase.EraserActivity;
import com.photoeditor.app.edit.common.utils.AppUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class StartActivityTest extends AppTest {

    // Taps the way in; the gallery it opens picks the first image (or is left with back).
    static ShadowActivity through(StartActivity start, int way, boolean pick) {
        start.findViewById(way).performClick();
        ShadowActivity shadow = shadowOf(start);
        ShadowActivity.IntentForResult asked = shadow.getNextStartedActivityForResult();
        // Empties the started-activity queue, so the caller's getNextStartedActivity returns only
        // what the start screen launches after the result, not this gallery request.
        shadow.clearNextStartedActivities();
        assertEquals(CollageGalleryActivity.class.getName(), asked.intent.getComponent().getClassName());
        // The gallery is built from the very intent the start screen sent, so any extras it
        // carries reach it as in the app.
        CollageGalleryActivity gallery = Robolectric.buildActivity(CollageGalleryActivity.class, asked.intent).setup().get();
        if (pick) {
            tapRow(gallery.subRecyclerView, 0);
        } else {
            gallery.onBackPressed();
        }
        ShadowActivity galleryShadow = shadowOf(gallery);
        // Returns the gallery's result code and intent as the system would, which runs the start
        // screen's onActivityResult.
        shadow.receiveResult(asked.intent, galleryShadow.getResultCode(), galleryShadow.getResultIntent());
        return shadow;
    }

    @Test
    public void waysIn() throws Exception {
        photoFile("Beach", "a.png", Color.RED);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();

        assertEquals(EraserActivity.class.getName(), through(start, R.id.start_erase, true).getNextStartedActivity().getComponent().getClassName());
        assertEquals(Color.RED, AppUtils.selectedBitmap.getPixel(100, 80));
        // Cleared so the edit path cannot pass merely because the erase path left a red bitmap
        // behind.
        AppUtils.selectedBitmap = null;
        Intent edit = through(start, R.id.start_edit, true).getNextStartedActivity();
        assertEquals(EditPhotoActivity.class.getName(), edit.getComponent().getClassName());
        // The editor is built from the launch intent, and its sourceBitmap must hold the red
        // photo.
        assertEquals(Color.RED, Robolectric.buildActivity(EditPhotoActivity.class, edit).setup().get().sourceBitmap.getPixel(100, 80));

        // Leaving the gallery with back must launch nothing.
        assertNull(through(start, R.id.start_erase, false).getNextStartedActivity());

        start.findViewById(R.id.start_cutouts).performClick();
        Intent cutouts = shadowOf(start).getNextStartedActivity();
        // The cutouts intent on its own must make the background screen show its cutout list.
        BackgroundActivity background = Robolectric.buildActivity(BackgroundActivity.class, cutouts).setup().get();
        assertEquals(View.VISIBLE, background.cutoutsListLay.getVisibility());
    }
}
