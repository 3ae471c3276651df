/*
 * Exercises the eraser screen under Robolectric. open() hands a photo over through
 * AppUtils.selectedBitmap, builds the activity and waits until the eraser view exists or the
 * screen finishes. ev() and drag() synthesize touch strokes, while x() and px() turn photo columns
 * into eraser-bitmap columns and read them. The tests cover automatic background removal, the
 * erase/undo/redo history, restore, pinch zoom, saving the cutout for the background screen, and
 * failure paths. The fields eraser and view are set by open() and read by the helpers, so open()
 * must run first wherever they are used.
 */
package com.callelio.eraser.android.background.erase;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;

import com.callelio.eraser.android.background.AppTest;
import com.callelio.eraser.android.background.BackgroundActivity;
import com.callelio.eraser.android.background.R;
import com.photoeditor.app.edit.common.utils.AppUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import photo.eraser.lib.core.widget.EraserView;
import photo.eraser.lib.core.widget.support.EraserHelper;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class EraserActivityTest extends AppTest {

    /**
     * Set by open() and read by every helper below.
     */
    EraserActivity eraser;
    /**
     * Stays null when the import never produces an eraser view, as with a null photo.
     */
    EraserView view;

    // Opens the screen on the photo; waits for the import (1 s later, on a thread) and the removal.
    void open(Bitmap photo) throws Exception {
        AppUtils.selectedBitmap = photo;
        eraser = Robolectric.buildActivity(EraserActivity.class).setup().get();
        // Either outcome ends the wait: a photo that cannot be imported finishes the screen
        // instead of creating the view.
        until(() -> eraser.eraserView != null || eraser.isFinishing());
        // Gives work posted after the view appears 200 ms of main-looper time before the test
        // reads the bitmap.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
        view = eraser.eraserView;
    }

    /**
     * Builds a MotionEvent with one pointer per (x, y) pair and ids 0, 1, and so on; an odd
     * trailing value is dropped. Times are 0, x and y precision are 1, and every other field is 0.
     */
    static MotionEvent ev(int action, float... xy) {
        MotionEvent.PointerProperties[] pp = new MotionEvent.PointerProperties[xy.length / 2];
        MotionEvent.PointerCoords[] pc = new MotionEvent.PointerCoords[xy.length / 2];
        for (int i = 0; i < pp.length; i++) {
            pp[i] = new MotionEvent.PointerProperties();
            pp[i].id = i;
            pc[i] = new MotionEvent.PointerCoords();
            pc[i].x = xy[2 * i];
            pc[i].y = xy[2 * i + 1];
        }
        return MotionEvent.obtain(0, 0, action, pp.length, pp, pc, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    // The eraser's x for the photo's x, on the photo's middle row (padded by 42, fitted).
    int x(int photoX) {
        // 284 is the padded photo width, 200 + 2 × 42. For example, with a 568-wide eraser bitmap,
        // photo x 100 gives (142 × 568) / 284 = 284. Multiplying before dividing keeps integer
        // truncation to the last step.
        return (photoX + 42) * view.bitmap.getWidth() / 284;
    }

    int px(int photoX) {
        // Always reads the middle row, y = height / 2, the same row drag() strokes.
        return view.bitmap.getPixel(x(photoX), view.bitmap.getHeight() / 2);
    }

    // A drag on the middle row; the finger is the offset (75 on screen) below the brush.
    void drag(int fromX, int toX) {
        // The 75-pixel screen offset is divided by view.scale to put it in the view's bitmap
        // coordinates, so the brush lands on the middle row.
        float y = view.bitmap.getHeight() / 2 + 75 / view.scale;
        // A single move from fromX to toX. With equal ends, as in drag(100, 100), the stroke is a
        // dab at one point.
        view.dispatchTouchEvent(ev(MotionEvent.ACTION_DOWN, x(fromX), y));
        view.dispatchTouchEvent(ev(MotionEvent.ACTION_MOVE, x(toX), y));
        view.dispatchTouchEvent(ev(MotionEvent.ACTION_UP, x(toX), y));
    }

    @Test
    public void importRemovesPlainBackground() throws Exception {
        // The test expects column 100 to be subject and column 20 plain background, removed by the
        // import.
        open(photo(200, 160, Color.RED));
        assertEquals(Color.RED, px(100));
        assertEquals(0, Color.alpha(px(20)));
        // The progress dialog must be closed once removal has finished.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void eraseUndoRedo() throws Exception {
        open(photo(200, 160, Color.RED));
        // Nothing can be undone right after import.
        assertFalse(eraser.undoButton.isEnabled());
        // Snapshot of the disabled icon, compared below with the enabled one.
        Bitmap disabled = look(eraser.undoButton);
        // Erases around 100; column 60 lies outside the stroke and must stay red.
        drag(90, 110);
        assertEquals(0, Color.alpha(px(100)));
        assertEquals(Color.RED, px(60));
        // The first stroke hides the instructions.
        assertEquals(View.GONE, eraser.instructionLayout.getVisibility());
        assertTrue(eraser.undoButton.isEnabled());
        assertFalse(eraser.redoButton.isEnabled());
        // the icon shows, faded while there is nothing to undo
        assertFalse(look(eraser.undoButton).sameAs(disabled));

        eraser.undoButton.performClick();
        // Undo completes asynchronously, so the test polls the history index; a value below 0
        // means before the first stroke.
        until(() -> view.currentIndex < 0);
        assertEquals(Color.RED, px(100));
        assertFalse(eraser.undoButton.isEnabled());
        assertTrue(eraser.redoButton.isEnabled());

        eraser.redoButton.performClick();
        // Redo brings the index back to 0, the first stroke.
        until(() -> view.currentIndex == 0);
        assertEquals(0, Color.alpha(px(100)));
        assertTrue(eraser.undoButton.isEnabled());
        assertFalse(eraser.redoButton.isEnabled());

        // after erase, erase and restore, undo gives back exactly the picture before the last
        // stroke and redo the one after it
        drag(130, 150);
        // A copy, because the view keeps drawing into its own bitmap. This is the state after
        // strokes 0 (90–110) and 1 (130–150).
        Bitmap before = view.bitmap.copy(Bitmap.Config.ARGB_8888, false);
        // Switches the brush to restore, so the next stroke, 80–120, paints column 100 back in
        // red.
        eraser.restoreButton.performClick();
        drag(80, 120);
        assertEquals(Color.RED, px(100));
        Bitmap after = view.bitmap.copy(Bitmap.Config.ARGB_8888, false);
        eraser.undoButton.performClick();
        // Index 1 is the second erase, so the bitmap must match before exactly, pixel for pixel.
        until(() -> view.currentIndex == 1);
        assertTrue(view.bitmap.sameAs(before));
        eraser.redoButton.performClick();
        // Index 2 is the restore stroke again.
        until(() -> view.currentIndex == 2);
        assertTrue(view.bitmap.sameAs(after));
    }

    @Test
    public void restorePaintsPhotoBack() throws Exception {
        open(photo(200, 160, Color.RED));
        eraser.restoreButton.performClick();
        // Restore mode shows the preview view.
        assertEquals(View.VISIBLE, eraser.previewView.getVisibility());
        drag(10, 30);
        // Column 20 was cleared by the import and is painted back from the photo, which the test
        // expects to be white there.
        assertEquals(Color.WHITE, px(20));
    }

    @Test
    public void zoomThenEraseFollowsScale() throws Exception {
        open(photo(200, 160, Color.RED));
        // Zoom mode hides the offset slider while the parent takes pinch gestures.
        eraser.zoomButton.performClick();
        assertEquals(View.GONE, eraser.offsetSeekLayout.getVisibility());
        View parent = eraser.findViewById(R.id.main_rel_parent);
        parent.dispatchTouchEvent(ev(MotionEvent.ACTION_DOWN, 100, 100));
        // 0x105 is ACTION_POINTER_DOWN for pointer index 1: a second finger lands at 200, 100 from
        // the first.
        parent.dispatchTouchEvent(ev(0x105, 100, 100, 200, 100));
        // The fingers spread from 100 to 200 apart, twice the start, which must give scale 2.
        parent.dispatchTouchEvent(ev(MotionEvent.ACTION_MOVE, 50, 100, 250, 100));
        // 0x106 lifts pointer index 1, leaving the first finger at 50.
        parent.dispatchTouchEvent(ev(0x106, 50, 100, 250, 100));
        // The remaining finger moves from 50 to 80, which must pan the layout by 30.
        parent.dispatchTouchEvent(ev(MotionEvent.ACTION_MOVE, 80, 100));
        parent.dispatchTouchEvent(ev(MotionEvent.ACTION_UP, 80, 100));
        assertEquals(2, eraser.mainLayout.getScaleX(), 0.01);
        assertEquals(30, eraser.mainLayout.getTranslationX(), 0.01);

        // Back in erase mode at scale 2, a dab at 100 must clear 100 but leave 113 red.
        eraser.eraseButton.performClick();
        drag(100, 100);
        assertEquals(0, Color.alpha(px(100)));
        assertEquals(Color.RED, px(113));
    }

    @Test
    public void doneSavesCutoutAndOpensBackground() throws Exception {
        // The photo comes from a decoded PNG file and must carry no alpha, unlike the cutout saved
        // below.
        open(BitmapFactory.decodeFile(photoFile("Holiday", "house.png", Color.RED).getPath()));
        assertFalse(AppUtils.selectedBitmap.hasAlpha());
        drag(100, 100);
        // a failed write says so and stays on the screen
        saveFails(eraser, eraser.doneButton, EraserHelper.folderName);
        // After the failed attempt the save dialog must be closed and saved false, so the next
        // click starts a fresh save.
        assertFalse(eraser.saveDialog.isShowing());
        assertFalse(eraser.saved);
        eraser.doneButton.performClick();
        // Saving finishes asynchronously; peek waits without taking the intent, leaving it for
        // getNextStartedActivity.
        until(() -> shadowOf(eraser).peekNextStartedActivity() != null);
        Intent next = shadowOf(eraser).getNextStartedActivity();
        assertEquals(BackgroundActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("passvalue", 0));

        // savedImagePath is static and set by the save. The file must sit directly in the folder
        // named by EraserHelper.folderName on external storage.
        File file = new File(EraserHelper.savedImagePath);
        assertEquals(new File(Environment.getExternalStorageDirectory(), EraserHelper.folderName), file.getParentFile());
        Bitmap cut = BitmapFactory.decodeFile(file.getPath());
        // The cutout keeps the photo's 200 × 160 size, so the 42-pixel padding used for editing is
        // trimmed off.
        assertEquals(200, cut.getWidth());
        assertEquals(160, cut.getHeight());
        assertEquals(Color.RED, cut.getPixel(60, 80));
        // Column 100 was cleared by the dab and column 20 by the import.
        assertEquals(0, Color.alpha(cut.getPixel(100, 80)));
        assertEquals(0, Color.alpha(cut.getPixel(20, 80)));
        // After a save, back finishes at once, unlike the unsaved case in toolBeforeImportAndBack,
        // which asks first.
        eraser.onBackPressed();
        assertTrue(eraser.isFinishing());

        // the background screen shows the cutout as its sticker
        Robolectric.buildActivity(BackgroundActivity.class, next).setup();
        Bitmap sticker = ((BitmapDrawable) BackgroundActivity.stickerView.getCurrentSticker().drawable).getBitmap();
        assertEquals(Color.RED, sticker.getPixel(60, 80));
        assertEquals(0, Color.alpha(sticker.getPixel(100, 80)));
    }

    @Test
    public void noPhotoFailsImport() throws Exception {
        // A null photo must finish the screen with the import error toast.
        open(null);
        assertTrue(eraser.isFinishing());
        assertEquals(eraser.getString(R.string.import_error), ShadowToast.getTextOfLatestToast());
        // the import dialog was the only one: no removal starts on a closing screen
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void toolBeforeImportAndBack() {
        // Built without open(), so the tool is tried before any import has produced a view.
        eraser = Robolectric.buildActivity(EraserActivity.class).setup().get();
        eraser.eraseButton.performClick();
        assertEquals(eraser.getString(R.string.import_img_warning), ShadowToast.getTextOfLatestToast());

        eraser.onBackPressed();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(eraser.getString(R.string.exit_cut_page), shadowOf(ask).getMessage());
        // The positive button must keep the screen open; idle() lets the click's work run before
        // the check.
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(eraser.isFinishing());
        eraser.onBackPressed();
        // The negative button is the one that leaves.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(eraser.isFinishing());
    }
}
