/*
 * Colour tab: passes the text-colour row as the one to show among the colour, shadow and font
 * rows.
 */
package com.photoeditor.app.edit.common;

import com.callelio.eraser.android.background.EditPhotoActivity;

public class TextColorTabClickListener extends TextTabClickListener {

    public TextColorTabClickListener(EditPhotoActivity activity) {
        super(activity.textItemLayout, activity.textItemLayout, activity.shadowLayout, activity.fontItemLayout);
    }
}
