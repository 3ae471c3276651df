/*
 * Drives BackgroundActivity through Robolectric. Each test opens a new activity with open, taps
 * its tool tabs and checks the result. The checks cover the selected sticker's centre pixel,
 * toasts, panel visibility, started intents and the saved file. stickerView and backgroundImage
 * are static fields of BackgroundActivity, so the helpers read them without an activity reference.
 */
package com.callelio.eraser.android.background;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.photoeditor.app.edit.common.utils.AppUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import photo.eraser.lib.core.widget.support.EraserHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BackgroundActivityTest extends AppTest {

    /**
     * Kept so a test can pause and resume the activity it opened.
     */
    ActivityController<BackgroundActivity> controller;

    // Opened as "My cutouts" opens it (passvalue 0), with one sticker from the sticker panel.
    BackgroundActivity open(boolean withSticker) {
        // setup() runs the activity through create, start and resume and makes it visible.
        controller = Robolectric.buildActivity(BackgroundActivity.class, new Intent().putExtra("passvalue", 0)).setup();
        BackgroundActivity a = controller.get();
        if (withSticker) {
            // Opens the sticker panel and picks its first child. The tests expect that sticker to
            // be 0xFFFB8C00 at its centre.
            a.stickerLay.performClick();
            ((ViewGroup) a.relativeSticker).getChildAt(0).performClick();
        }
        return a;
    }

    // the middle pixel of the selected sticker
    static int sticker() {
        // Read from the current sticker's drawable, so filter and opacity changes show up here.
        Bitmap bitmap = ((BitmapDrawable) BackgroundActivity.stickerView.getCurrentSticker().drawable).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    @Test
    public void cutoutsListedAndAdded() throws Exception {
        BackgroundActivity a = open(false);
        assertEquals(View.VISIBLE, a.cutoutsListLay.getVisibility());
        // No file is in the cutouts folder yet, so the list has no rows.
        assertEquals(0, a.cutoutAdapter.getItemCount());
        File dir = new File(Environment.getExternalStorageDirectory(), EraserHelper.folderName);
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "cut1.jpg"))) {
            photo(100, 100, Color.RED).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Pausing and resuming makes the screen list the folder again, and it picks up the new
        // file.
        controller.pause().resume();
        assertEquals(1, a.cutoutAdapter.getItemCount());
        // Laid out at 1000x200, so the first row sits under (5, 5).
        a.cutoutRecyclerView.measure(0, 0);
        a.cutoutRecyclerView.layout(0, 0, 1000, 200);
        long now = SystemClock.uptimeMillis();
        // Raw down and up events at one point, 50 ms apart, rather than performClick, so the
        // list's own touch handling must treat them as a tap on row 0.
        a.cutoutRecyclerView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        a.cutoutRecyclerView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        // The tapped cutout becomes the selected sticker, with the red square at its centre.
        assertEquals(Color.RED, sticker());
    }

    @Test
    public void backgroundStickerText() {
        BackgroundActivity a = open(true);
        assertEquals(0xFFFB8C00, sticker());
        a.backgroundLay.performClick();
        // Opening the background panel hides the cutouts list.
        assertEquals(View.GONE, a.cutoutsListLay.getVisibility());
        // The second background item; the top-left pixel of the chosen drawable's bitmap tells
        // which background was set.
        a.backgroundLayoutItem.getChildAt(1).performClick();
        Drawable chosen = BackgroundActivity.backgroundImage.getDrawable();
        assertEquals(0xFFA5D6A7, ((BitmapDrawable) chosen).getBitmap().getPixel(0, 0));

        a.textLay.performClick();
        assertEquals(View.GONE, a.mainLay.getVisibility());
        a.textEditText.setText("Hi");
        // Picks colour row 2 through tapRow, which lays the list out first.
        tapRow(a.colorRecycler, 2);
        a.textDoneButton.performClick();
        assertEquals(View.VISIBLE, a.mainLay.getVisibility());
        // A text sticker wider than 20 px shows that the text was rendered and became the current
        // sticker.
        assertTrue(((BitmapDrawable) BackgroundActivity.stickerView.getCurrentSticker().drawable).getBitmap().getWidth() > 20);
    }

    @Test
    public void filterAndAdjustOnSelectedSticker() {
        BackgroundActivity a = open(false);
        a.filterLay.performClick();
        // With no sticker, filter and adjust each toast and open nothing: two toasts, and the
        // bottom bar still shows.
        assertEquals("Please select a sticker", ShadowToast.getTextOfLatestToast());
        a.adjustLay.performClick();
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(View.VISIBLE, a.bottomBar.getVisibility());

        a = open(true);
        int original = sticker();
        a.filterLay.performClick();
        // Five filters; row 3 is only checked as changing the centre pixel.
        assertEquals(5, a.adapter.getItemCount());
        tapRow(a.filterRecyclerview, 3);
        assertNotEquals(original, sticker());
        // Close puts back the unfiltered sticker and the bottom bar, while done keeps the filter.
        a.filterClose.performClick();
        assertEquals(original, sticker());
        assertEquals(View.VISIBLE, a.bottomBar.getVisibility());
        a.filterLay.performClick();
        tapRow(a.filterRecyclerview, 3);
        a.filterDone.performClick();
        int filtered = sticker();
        assertNotEquals(original, filtered);

        a.adjustLay.performClick();
        a.opacity.performClick();
        assertEquals(View.VISIBLE, a.opacitySeekBar.getVisibility());
        assertEquals("Opacity", a.selected_txt.getText().toString());
        // Opacity 0 makes the sticker fully transparent. Back then restores the filtered sticker
        // as it was before adjusting.
        a.opacitySeekBar.setProgress(0);
        assertEquals(0, Color.alpha(sticker()));
        a.onBackPressed();
        assertEquals(filtered, sticker());
        // each opening starts from the bars' first values, after back as after done
        a.adjustLay.performClick();
        // Moving only brightness leaves alpha at 255, showing that opacity started over instead of
        // keeping the 0 from before back.
        a.brightnessSeekBar.setProgress(200);
        assertEquals(255, Color.alpha(sticker()));
        a.opacitySeekBar.setProgress(128);
        a.ajustDone.performClick();
        // Done keeps alpha 128 in the sticker. A later contrast change, with the opacity bar back
        // at its start, still shows 128.
        assertEquals(128, Color.alpha(sticker()));
        a.adjustLay.performClick();
        a.contrastSeekBar.setProgress(5);
        assertEquals(128, Color.alpha(sticker()));
    }

    @Test
    public void saveThenShare() throws Exception {
        BackgroundActivity a = open(true);
        // a failed write says so and stays on the screen, the sticker editable again
        saveFails(a, a.saveButton, AppUtils.folderName);
        // After the failure the dialog is closed and stickerView.y is false.
        assertFalse(a.progressDialog.isShowing());
        assertFalse(BackgroundActivity.stickerView.y);
        a.saveButton.performClick();
        // Waits, within until's limit, for the next activity, then checks it is Share_Activity and
        // reads the written file.
        until(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(Share_Activity.class.getName(), next.getComponent().getClassName());
        Bitmap saved = BitmapFactory.decodeFile(AppUtils.savedPath);
        // The saved image has saveLay's width, the background colour at (2, 2) and the sticker at
        // its centre.
        assertEquals(a.saveLay.getWidth(), saved.getWidth());
        assertEquals(0xFF90CAF9, saved.getPixel(2, 2));
        assertEquals(0xFFFB8C00, saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2));
        // no selection frame round the sticker
        RectF at = BackgroundActivity.stickerView.getCurrentSticker().bounds();
        // The top-left corner of the sticker's bounds still shows the background, so no frame was
        // drawn into the file.
        assertEquals(0xFF90CAF9, saved.getPixel((int) at.left, (int) at.top));
    }

    @Test
    public void addAndBack() {
        BackgroundActivity a = open(false);
        a.addButton.performClick();
        // With a network, add opens a Play Store details link; with no active network it only
        // toasts.
        assertTrue(shadowOf(a).getNextStartedActivity().getDataString().startsWith("https://play.google.com/store/apps/details?id="));
        shadowOf((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        a.addButton.performClick();
        assertEquals("No Internet Connection Available", ShadowToast.getTextOfLatestToast());

        // Back closes the text tool, then the sticker panel, each time returning to the bottom
        // bar. With nothing open, back asks before leaving.
        a.textLay.performClick();
        a.onBackPressed();
        assertEquals(View.GONE, a.textToolLay.getVisibility());
        a.stickerLay.performClick();
        a.onBackPressed();
        assertEquals(View.GONE, a.relativeSticker.getVisibility());
        assertEquals(View.VISIBLE, a.bottomBar.getVisibility());
        a.onBackPressed();
        // Positive keeps the activity; negative finishes it once the main looper runs.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(!a.isFinishing());
        a.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(a.isFinishing());
    }
}
