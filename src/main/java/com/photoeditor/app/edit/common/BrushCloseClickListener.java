/*
 * Closing the brush tool clears every stroke, the redo tail included, then hides the brush panel
 * and shows the bottom bar and header again.
 */
package com.photoeditor.app.edit.common;

import android.view.View;

import com.callelio.eraser.android.background.EditPhotoActivity;

// Drops the strokes and leaves the brush tool.
public class BrushCloseClickListener implements View.OnClickListener {

    final EditPhotoActivity activity;

    public BrushCloseClickListener(EditPhotoActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.drawingView.clear();
        activity.brushPanel.setVisibility(View.GONE);
        activity.bottomLayout.setVisibility(View.VISIBLE);
        activity.mainHeader.setVisibility(View.VISIBLE);
    }
}
