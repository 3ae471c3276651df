/*
 * Adds nothing to AdjustSeekBarListener: an opacity move redraws with all four bars' values.
 */
package com.photoeditor.app.edit.common;

import com.callelio.eraser.android.background.EditPhotoActivity;

public class OpacitySeekBarListener extends AdjustSeekBarListener {

    public OpacitySeekBarListener(EditPhotoActivity activity) {
        super(activity);
    }
}
