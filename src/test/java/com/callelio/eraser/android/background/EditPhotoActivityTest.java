/*
 * Robolectric tests of EditPhotoActivity. Each test puts a photo in AppUtils.selectedBitmap, opens
 * the screen with open, drives one tool and reads the result through shown. shown reads the
 * displayed drawable's bitmap, so the coordinates are photo pixels, not screen ones. Most tests
 * use photo's 200x160 layout: a coloured square over x 40 to 160 and y 40 to 120, with white
 * around it.
 */
package com.callelio.eraser.android.background;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.callelio.eraser.android.background.Mosaic.MosaicView;
import com.photoeditor.app.edit.common.utils.AppUtils;
import com.xiaopo.flying.sticker.StickerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.TimeUnit;

import g.m.a.a.g_2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EditPhotoActivityTest extends AppTest {

    // As on a device: the window gets focus after the first layout, then the delayed sizing runs.
    static EditPhotoActivity open(Bitmap photo) {
        // A static input that the activity reads when it opens; null exercises the no-photo path.
        AppUtils.selectedBitmap = photo;
        EditPhotoActivity a = Robolectric.buildActivity(EditPhotoActivity.class).setup().windowFocusChanged(true).get();
        // 600 ms of main looper time lets work posted with delays up to that length run.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        return a;
    }

    static int shown(EditPhotoActivity a, int x, int y) {
        return ((BitmapDrawable) a.mainImage.getDrawable()).getBitmap().getPixel(x, y);
    }

    static void drag(View view, float x0, float y0, float x1, float y1) {
        // A single MOVE straight to the end point, so the view sees one straight segment.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x0, y0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x1, y1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x1, y1, 0));
        // 20 ms of looper time lets work posted by the up event run.
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
    }

    static void assertNear(int expected, int actual) {
        // Compares each 8-bit channel (blue, green, red, then alpha) within 3, so 0xFF1C1C1C
        // against 0xFF1E1B1C passes. A failure message shows the actual colour in hex.
        for (int shift = 0; shift < 32; shift += 8) {
            assertTrue(Integer.toHexString(actual), Math.abs((expected >>> shift & 255) - (actual >>> shift & 255)) <= 3);
        }
    }

    @Test
    public void filter() {
        EditPhotoActivity a = open(photo(200, 160, Color.BLUE));
        a.filterLayout.performClick();
        assertEquals(5, a.thumbnailsAdapter.getItemCount());
        assertEquals("Normal", a.thumbnailItems.get(0).a);
        // Row 3's thumbnail is yellow at (32, 32), the colour the shown image takes after tapping
        // that row.
        assertEquals(Color.YELLOW, a.thumbnailItems.get(3).b.getPixel(32, 32));
        tapRow(a.filterRecycler, 3);
        assertEquals(Color.YELLOW, shown(a, 100, 80));
        // Close brings back the photo's blue, and so does picking row 0 inside the panel.
        a.filterCloseButton.performClick();
        assertEquals(Color.BLUE, shown(a, 100, 80));
        a.filterLayout.performClick();
        tapRow(a.filterRecycler, 3);
        tapRow(a.filterRecycler, 0);
        assertEquals(Color.BLUE, shown(a, 100, 80));
        tapRow(a.filterRecycler, 1);
        a.filterDoneButton.performClick();
        // Row 1 with done turns the blue centre a dark grey near (28, 28, 28) and brings back the
        // bottom bar.
        assertNear(Color.rgb(28, 28, 28), shown(a, 100, 80));
        assertEquals(View.VISIBLE, a.bottomLayout.getVisibility());
    }

    @Test
    public void adjust() {
        EditPhotoActivity a = open(photo(200, 160, Color.BLUE));
        a.adjustLayout.performClick();
        a.rSaturation.performClick();
        assertEquals("Saturation", a.selectedText.getText().toString());
        assertEquals(View.VISIBLE, a.saturationSeekBar.getVisibility());
        assertEquals(View.GONE, a.brightnessSeekBar.getVisibility());
        a.saturationSeekBar.setProgress(0);
        a.brightnessSeekBar.setProgress(150);
        a.contrastSeekBar.setProgress(5);
        a.opacitySeekBar.setProgress(128);
        // blue's grey (18) with contrast 1.5 around 128, then 50 brighter, half opaque
        assertNear(Color.argb(128, 14, 14, 14), shown(a, 100, 80));
        a.adjustCloseButton.performClick();
        // Close drops every bar's change, back to plain blue.
        assertEquals(Color.BLUE, shown(a, 100, 80));
        // each opening starts from the bars' first values, after close as after done
        a.adjustLayout.performClick();
        a.brightnessSeekBar.setProgress(130);
        // Brightness 130 alone adds 30 to red and green, with blue already at 255, so the bar is
        // neutral at 100.
        assertNear(Color.rgb(30, 30, 255), shown(a, 100, 80));
        a.opacitySeekBar.setProgress(200);
        a.adjustDoneButton.performClick();
        a.adjustLayout.performClick();
        a.brightnessSeekBar.setProgress(110);
        // Done kept alpha 200 and the +30. The next opening's 110 adds 10 more on top, giving 40.
        assertNear(Color.argb(200, 40, 40, 255), shown(a, 100, 80));
    }

    @Test
    public void brush() {
        EditPhotoActivity a = open(photo(200, 160, Color.BLUE));
        a.brushLayout.performClick();
        // Brush colour row 2 and size 20. The horizontal stroke at y 80 comes first and the
        // vertical one at x 20 second. Two undos remove both, and one redo brings back only the
        // first.
        tapRow(a.brushColorRecycler, 2);
        a.brushSeekBar.setProgress(20);
        drag(a.drawingView, 10, 80, 190, 80);
        drag(a.drawingView, 20, 0, 20, 160);
        a.undoButton.performClick();
        a.undoButton.performClick();
        a.redoButton.performClick();
        a.doneButton.performClick();
        // Red 8 px above the line but blue 15 px below it bounds the stroke's half width. White at
        // (20, 20) shows the second stroke stayed undone.
        assertEquals(Color.RED, shown(a, 100, 72));
        assertEquals(Color.BLUE, shown(a, 100, 95));
        assertEquals(Color.WHITE, shown(a, 20, 20));
        assertEquals(View.GONE, a.brushPanel.getVisibility());
        a.brushLayout.performClick();
        drag(a.drawingView, 100, 0, 100, 160);
        a.brushCloseButton.performClick();
        // A stroke followed by close leaves the applied image unchanged, so (100, 20) is still
        // white.
        assertEquals(Color.WHITE, shown(a, 100, 20));
    }

    @Test
    public void mosaicAndBlur() {
        // 2 px black and white stripes: either effect evens them out under the stroke
        int[] stripes = new int[200 * 160];
        for (int i = 0; i < stripes.length; i++) {
            // i / 2 % 2 flips every 2 pixels. Since 200 is a multiple of 4, the columns line up
            // row after row: columns 60 and 61 are black, 62 and 63 white.
            stripes[i] = i / 2 % 2 == 0 ? Color.BLACK : Color.WHITE;
        }
        // Runs once with the mosaic tool (blur 0) and once with blur, each on a new activity.
        for (int blur = 0; blur < 2; blur++) {
            EditPhotoActivity a = open(Bitmap.createBitmap(stripes, 200, 160, Bitmap.Config.ARGB_8888));
            View tool = blur == 0 ? a.mosaicLayout : a.blurLayout;
            tool.performClick();
            // 20 ms of looper time before the tool's title and the view's size are read.
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            assertEquals(blur == 0 ? "Apply Mosaic" : "Apply Blur", a.mosaicText.getText().toString());
            MosaicView m = a.mosaicView;
            drag(m, 0, m.getHeight() / 2f, m.getWidth(), m.getHeight() / 2f);
            a.mosaicClearButton.performClick();
            // Clear drops mosaicLayer. A new stroke followed by close must still leave the
            // stripes.
            assertNull(m.mosaicLayer);
            drag(m, 0, m.getHeight() / 2f, m.getWidth(), m.getHeight() / 2f);
            a.mosaicCloseButton.performClick();
            assertEquals(Color.WHITE, shown(a, 62, 80));
            tool.performClick();
            drag(m, 0, m.getHeight() / 2f, m.getWidth(), m.getHeight() / 2f);
            a.mosaicDoneButton.performClick();
            // After done, columns 60 (black) and 62 (white) on the stroke's row differ by under 60
            // in red. At y 5, off the stroke, they still differ by over 150.
            assertTrue(Math.abs(Color.red(shown(a, 60, 80)) - Color.red(shown(a, 62, 80))) < 60);
            assertTrue(Color.red(shown(a, 62, 5)) - Color.red(shown(a, 60, 5)) > 150);
            // The view also writes a file at outputPath, which must not be empty.
            assertTrue(new File(m.outputPath).length() > 0);
        }
    }

    @Test
    public void textAndStickers() {
        EditPhotoActivity a = open(photo(200, 160, Color.BLUE));
        a.textLayout.performClick();
        // The text panel replaces the main layout. Colour row 2, shadow row 7 and font row 2 are
        // picked, and the font shows as MONOSPACE in the edit box.
        assertEquals(View.GONE, a.mainLayout.getVisibility());
        a.textEditText.setText("Hi");
        tapRow(a.textColorRecycler, 2);
        a.shadowOptionsLayout.performClick();
        // Opening shadow options hides the text items row.
        assertEquals(View.GONE, a.textItemLayout.getVisibility());
        tapRow(a.shadowRecycler, 7);
        a.fontLayout.performClick();
        tapRow(a.fontRecycler, 2);
        assertEquals(Typeface.MONOSPACE, a.textEditText.getTypeface());
        a.textDoneButton.performClick();
        assertEquals(View.VISIBLE, a.mainLayout.getVisibility());
        StickerView stickers = EditPhotoActivity.stickerImageView;
        g_2 text = stickers.getCurrentSticker();
        Bitmap drawn = Bitmap.createBitmap(200, 160, Bitmap.Config.ARGB_8888);
        // The sticker layer drawn into a 200x160 bitmap must have over 20 pure red text pixels. It
        // must also have over 20 bluish shadow pixels, with blue over 100 and red under 50.
        stickers.draw(new Canvas(drawn));
        int red = 0, shadow = 0;
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 160; y++) {
                red += drawn.getPixel(x, y) == Color.RED ? 1 : 0;
                shadow += Color.blue(drawn.getPixel(x, y)) > 100 && Color.red(drawn.getPixel(x, y)) < 50 ? 1 : 0;
            }
        }
        assertTrue(red > 20 && shadow > 20);
        RectF at = text.bounds();
        // Dragging from the text's centre by 60 px moves its left edge by 60, within 0.1.
        drag(stickers, at.centerX(), at.centerY(), at.centerX() + 60, at.centerY());
        assertEquals(at.left + 60, text.left, 0.1);

        a.stickerLay.performClick();
        assertEquals(View.VISIBLE, a.stickerLayout.getVisibility());
        ((ViewGroup) a.stickerLayout).getChildAt(0).performClick();
        // A new sticker becomes current. Touching the text's new centre without moving selects the
        // text again.
        assertNotEquals(text, stickers.getCurrentSticker());
        drag(stickers, at.centerX() + 60, at.centerY(), at.centerX() + 60, at.centerY());
        assertEquals(text, stickers.getCurrentSticker());
    }

    @Test
    public void saveAndShare() throws Exception {
        EditPhotoActivity a = open(photo(200, 160, Color.BLUE));
        // Adds the panel's first sticker, which the saved file shows in 0xFFFB8C00 at the photo's
        // centre.
        a.stickerLay.performClick();
        ((ViewGroup) a.stickerLayout).getChildAt(0).performClick();
        // a failed write says so and stays on the screen, the sticker editable again
        saveFails(a, a.saveButton, AppUtils.folderName);
        assertFalse(a.progressDialog.isShowing());
        assertFalse(EditPhotoActivity.stickerImageView.y);
        a.saveButton.performClick();
        until(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(Share_Activity.class.getName(), next.getComponent().getClassName());
        // The file is written under AppUtils.saveFolder.
        assertTrue(AppUtils.savedPath.startsWith(AppUtils.saveFolder.getPath()));
        Bitmap saved = BitmapFactory.decodeFile(AppUtils.savedPath);
        assertEquals(0xFFFB8C00, saved.getPixel(100, 80));
        // no selection frame round the sticker
        assertEquals(Color.BLUE, saved.getPixel(53, 60));

        // Built from the started intent, Share_Activity shows the saved image. Its share button
        // starts an intent that wraps an ACTION_SEND carrying AppUtils.savedUri.
        Share_Activity share = Robolectric.buildActivity(Share_Activity.class, next).setup().get();
        assertEquals(0xFFFB8C00, ((BitmapDrawable) share.image.getDrawable()).getBitmap().getPixel(100, 80));
        share.findViewById(R.id.share).performClick();
        Intent send = shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(AppUtils.savedUri, send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void fittedAndAdd() {
        EditPhotoActivity a = open(photo(600, 400, Color.BLUE));
        // A 600x400 photo is fitted so that its width equals screenHeight, and the sticker layer
        // is as wide as the image view.
        assertEquals(a.screenHeight, EditPhotoActivity.baseBitmap.getWidth());
        assertEquals(a.mainImage.getWidth(), EditPhotoActivity.stickerImageView.getWidth());
        // Same add behaviour as the background screen: a store link with a network, a toast
        // without one.
        a.addButton.performClick();
        assertTrue(shadowOf(a).getNextStartedActivity().getDataString().startsWith("https://play.google.com/store/apps/details?id="));
        shadowOf((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        a.addButton.performClick();
        assertEquals("No Internet Connection Available", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void back() {
        EditPhotoActivity a = open(photo(200, 160, Color.BLUE));
        a.filterLayout.performClick();
        tapRow(a.filterRecycler, 3);
        // Back reverts an open filter or adjust and closes the text and sticker panels. With
        // nothing open it asks before leaving, and negative finishes the activity.
        a.onBackPressed();
        assertEquals(Color.BLUE, shown(a, 100, 80));
        assertEquals(View.VISIBLE, a.bottomLayout.getVisibility());
        a.adjustLayout.performClick();
        a.brightnessSeekBar.setProgress(0);
        a.onBackPressed();
        assertEquals(Color.BLUE, shown(a, 100, 80));
        a.textLayout.performClick();
        a.onBackPressed();
        assertEquals(View.GONE, a.textPanel.getVisibility());
        a.stickerLay.performClick();
        a.onBackPressed();
        assertEquals(View.GONE, a.stickerLayout.getVisibility());
        a.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(a.isFinishing());
    }

    @Test
    public void noPhoto() {
        // Without a photo the screen toasts as it opens. Filter, adjust and mosaic then each toast
        // instead of opening, making three toasts by the adjust tap.
        EditPhotoActivity a = open(null);
        assertEquals("Please select one image", ShadowToast.getTextOfLatestToast());
        a.filterLayout.performClick();
        assertEquals("Please select image", ShadowToast.getTextOfLatestToast());
        a.adjustLayout.performClick();
        assertEquals(3, ShadowToast.shownToastCount());
        assertEquals(View.VISIBLE, a.bottomLayout.getVisibility());
        a.mosaicLayout.performClick();
        assertEquals("No Image Found..", ShadowToast.getTextOfLatestToast());
    }
}
