/*
 * Feeds the size bar's progress straight in as the brush stroke width in pixels; strokes already
 * drawn keep the width they started with.
 */
package com.photoeditor.app.edit.common;

import android.widget.SeekBar;

import com.callelio.eraser.android.background.EditPhotoActivity;

public class BrushSizeSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    private final EditPhotoActivity activity;

    public BrushSizeSeekBarListener(EditPhotoActivity activity) {
        this.activity = activity;
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        activity.drawingView.setPaintStrokeWidth(progress);
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
