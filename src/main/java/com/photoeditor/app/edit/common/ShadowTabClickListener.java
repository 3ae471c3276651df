/*
 * Shadow tab: passes the shadow-colour row as the one to show among the colour, shadow and font
 * rows.
 */
package com.photoeditor.app.edit.common;

import com.callelio.eraser.android.background.EditPhotoActivity;

public class ShadowTabClickListener extends TextTabClickListener {

    public ShadowTabClickListener(EditPhotoActivity activity) {
        super(activity.shadowLayout, activity.textItemLayout, activity.shadowLayout, activity.fontItemLayout);
    }
}
