/*
 * On any adjust bar's change, reads all four bars and redraws the main image from
 * adjustBackupBitmap through AppUtils.adjust. Because it always starts from that backup, moves
 * don't compound: brightness going from 100 to 140 and back to 100 shows the backup unchanged.
 */
package com.photoeditor.app.edit.common;

import android.widget.SeekBar;

import com.callelio.eraser.android.background.EditPhotoActivity;
import com.photoeditor.app.edit.common.utils.AppUtils;

// Any adjust bar: shows the image from when the tool opened with all four bars' values applied.
public class AdjustSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    final EditPhotoActivity activity;

    AdjustSeekBarListener(EditPhotoActivity activity) {
        this.activity = activity;
    }

    /**
     * The arguments are ignored, so a change made in code redraws just as a drag does.
     */
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        EditPhotoActivity a = activity;
        a.brightnessValue = a.brightnessSeekBar.getProgress();
        a.contrastValue = a.contrastSeekBar.getProgress();
        a.saturationValue = a.saturationSeekBar.getProgress();
        a.displayBitmap(a.mainImage, AppUtils.adjust(a.adjustBackupBitmap, a.brightnessValue, a.contrastValue, a.saturationValue, a.opacitySeekBar.getProgress()));
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
