/*
 * Merges the visible strokes into a mutable copy of EditPhotoActivity.baseBitmap and shows it,
 * then runs the close step, which clears the strokes. The merge must come first, or nothing would
 * be left to draw.
 */
package com.photoeditor.app.edit.common;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.callelio.eraser.android.background.EditPhotoActivity;

// Draws the strokes into the photo, then leaves the brush tool.
public class BrushDoneClickListener extends BrushCloseClickListener {

    public BrushDoneClickListener(EditPhotoActivity activity) {
        super(activity);
    }

    public void onClick(View view) {
        if (EditPhotoActivity.baseBitmap != null) {
            Bitmap merged = EditPhotoActivity.baseBitmap.copy(Bitmap.Config.ARGB_8888, true);
            Canvas canvas = new Canvas(merged);
            // the drawing view has the size of the shown photo
            canvas.scale(merged.getWidth() / (float) activity.drawingView.getWidth(), merged.getHeight() / (float) activity.drawingView.getHeight());
            activity.drawingView.draw(canvas);
            activity.displayBitmap(activity.mainImage, merged);
        }
        super.onClick(view);
    }
}
