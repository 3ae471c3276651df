/*
 * Passes a picked swatch colour to the drawing view; since each stroke copies its paint at
 * touch-down, only strokes drawn afterwards take it.
 */
package com.photoeditor.app.edit.common;

import com.callelio.eraser.android.background.EditPhotoActivity;
import com.photoeditor.app.edit.common.text.TextColorAdapter;

public class BrushColorListener implements TextColorAdapter.ColorListener {

    private final EditPhotoActivity activity;

    public BrushColorListener(EditPhotoActivity activity) {
        this.activity = activity;
    }

    public void onColorSelected(int color) {
        activity.drawingView.setPaintColor(color);
    }
}
