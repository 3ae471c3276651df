/*
 * Adds nothing to AdjustSeekBarListener: a contrast move redraws with all four bars' values.
 */
package com.photoeditor.app.edit.common;

import com.callelio.eraser.android.background.EditPhotoActivity;

public class ContrastSeekBarListener extends AdjustSeekBarListener {

    public ContrastSeekBarListener(EditPhotoActivity activity) {
        super(activity);
    }
}
