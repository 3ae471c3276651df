/*
 * Adds nothing to AdjustSeekBarListener: a saturation move redraws with all four bars' current
 * values.
 */
package com.photoeditor.app.edit.common;

import com.callelio.eraser.android.background.EditPhotoActivity;

public class SaturationSeekBarListener extends AdjustSeekBarListener {

    public SaturationSeekBarListener(EditPhotoActivity activity) {
        super(activity);
    }
}
