/*
 * Font tab: passes the font row as the one to show among the colour, shadow and font rows.
 */
package com.photoeditor.app.edit.common;

import com.callelio.eraser.android.background.EditPhotoActivity;

public class FontTabClickListener extends TextTabClickListener {

    public FontTabClickListener(EditPhotoActivity activity) {
        super(activity.fontItemLayout, activity.textItemLayout, activity.shadowLayout, activity.fontItemLayout);
    }
}
