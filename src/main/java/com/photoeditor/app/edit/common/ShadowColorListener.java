/*
 * Gives the text tool's EditText a shadow in the picked colour, with radius 6 and an offset of 3
 * right and 3 down; each pick replaces the last shadow.
 */
package com.photoeditor.app.edit.common;

import android.widget.EditText;

import com.callelio.eraser.android.background.EditPhotoActivity;
import com.photoeditor.app.edit.common.text.TextColorAdapter;

public class ShadowColorListener implements TextColorAdapter.ColorListener {

    private final EditText text;

    public ShadowColorListener(EditPhotoActivity activity) {
        this(activity.textEditText);
    }

    public ShadowColorListener(EditText text) {
        this.text = text;
    }

    public void onColorSelected(int color) {
        text.setShadowLayer(6, 3, 3, color);
    }
}
