/*
 * Ties the brightness bar and the label text "Brightness" to AdjustClickListener's show-one-bar
 * behaviour.
 */
package com.photoeditor.app.edit.common;

import com.callelio.eraser.android.background.EditPhotoActivity;

public class BrightnessClickListener extends AdjustClickListener {

    public BrightnessClickListener(EditPhotoActivity activity) {
        super(activity.selectedText, activity.brightnessSeekBar, "Brightness");
    }
}
