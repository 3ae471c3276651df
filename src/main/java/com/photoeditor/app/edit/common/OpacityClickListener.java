/*
 * Ties the opacity bar and the label text "Opacity" to AdjustClickListener's show-one-bar
 * behaviour.
 */
package com.photoeditor.app.edit.common;

import com.callelio.eraser.android.background.EditPhotoActivity;

public class OpacityClickListener extends AdjustClickListener {

    public OpacityClickListener(EditPhotoActivity activity) {
        super(activity.selectedText, activity.opacitySeekBar, "Opacity");
    }
}
