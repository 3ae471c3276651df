/*
 * Ties the saturation bar and the label text "Saturation" to AdjustClickListener's show-one-bar
 * behaviour.
 */
package com.photoeditor.app.edit.common;

import com.callelio.eraser.android.background.EditPhotoActivity;

public class SaturationClickListener extends AdjustClickListener {

    public SaturationClickListener(EditPhotoActivity activity) {
        super(activity.selectedText, activity.saturationSeekBar, "Saturation");
    }
}
