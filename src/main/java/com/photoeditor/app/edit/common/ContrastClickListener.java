/*
 * Ties the contrast bar and the label text "Contrast" to AdjustClickListener's show-one-bar
 * behaviour.
 */
package com.photoeditor.app.edit.common;

import com.callelio.eraser.android.background.EditPhotoActivity;

public class ContrastClickListener extends AdjustClickListener {

    public ContrastClickListener(EditPhotoActivity activity) {
        super(activity.selectedText, activity.contrastSeekBar, "Contrast");
    }
}
