/*
 * Adds nothing to AdjustSeekBarListener: a brightness move redraws with all four bars' current
 * values.
 */
package com.photoeditor.app.edit.common;

import com.callelio.eraser.android.background.EditPhotoActivity;

public class BrightnessSeekBarListener extends AdjustSeekBarListener {

    public BrightnessSeekBarListener(EditPhotoActivity activity) {
        super(activity);
    }
}
