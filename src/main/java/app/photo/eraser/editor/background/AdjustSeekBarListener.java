/*
 * Holds the one listener logic for the four adjust bars. The bars' subclasses add nothing to it.
 * Each change rebuilds the sticker's drawable from a.bmp, the bitmap selectSticker kept when the
 * tool opened, and not from the drawable already adjusted, so repeated moves don't compound.
 */
package app.photo.eraser.editor.background;

import android.graphics.drawable.BitmapDrawable;
import android.widget.SeekBar;

import com.callelio.eraser.android.background.BackgroundActivity;
import com.photoeditor.app.edit.common.utils.AppUtils;

// Any adjust bar: the sticker as it was when the tool opened, with all four bars' values applied.
public class AdjustSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    final BackgroundActivity activity;

    AdjustSeekBarListener(BackgroundActivity activity) {
        this.activity = activity;
    }

    /**
     * The moved bar and its progress are ignored; all four bars are read instead. That way one
     * bar's change never drops the values of the other three.
     */
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        BackgroundActivity a = activity;
        a.brightnessValue = a.brightnessSeekBar.getProgress();
        a.contrastValue = a.contrastSeekBar.getProgress();
        a.saturationValue = a.saturationSeekBar.getProgress();
        // Opacity is passed straight from its bar and is not stored on the activity like the other
        // three values.
        a.mCurrentSticker.k(new BitmapDrawable(a.getResources(), AppUtils.adjust(a.bmp, a.brightnessValue, a.contrastValue, a.saturationValue, a.opacitySeekBar.getProgress())));
        BackgroundActivity.stickerView.l(a.mCurrentSticker);
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
