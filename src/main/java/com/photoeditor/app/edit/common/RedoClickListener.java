/*
 * Redo button of the brush tool; the drawing view caps redo at its stroke count, so extra taps do
 * nothing.
 */
package com.photoeditor.app.edit.common;

import android.view.View;

import com.callelio.eraser.android.background.EditPhotoActivity;

public class RedoClickListener implements View.OnClickListener {

    private final EditPhotoActivity activity;

    public RedoClickListener(EditPhotoActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.drawingView.redo();
    }
}
