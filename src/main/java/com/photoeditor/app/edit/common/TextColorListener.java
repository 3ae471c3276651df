/*
 * Sets the picked colour on the text tool's EditText; AppUtils.textSticker later reads it back
 * through getCurrentTextColor.
 */
package com.photoeditor.app.edit.common;

import android.widget.EditText;

import com.callelio.eraser.android.background.EditPhotoActivity;
import com.photoeditor.app.edit.common.text.TextColorAdapter;

public class TextColorListener implements TextColorAdapter.ColorListener {

    private final EditText text;

    public TextColorListener(EditPhotoActivity activity) {
        this(activity.textEditText);
    }

    public TextColorListener(EditText text) {
        this.text = text;
    }

    public void onColorSelected(int color) {
        text.setTextColor(color);
    }
}
