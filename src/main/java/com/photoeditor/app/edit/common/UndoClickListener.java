/*
 * Undo button of the brush tool; the drawing view stops at zero shown strokes, so extra taps do
 * nothing.
 */
package com.photoeditor.app.edit.common;

import android.view.View;

import com.callelio.eraser.android.background.EditPhotoActivity;

public class UndoClickListener implements View.OnClickListener {

    private final EditPhotoActivity activity;

    public UndoClickListener(EditPhotoActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.drawingView.undo();
    }
}
