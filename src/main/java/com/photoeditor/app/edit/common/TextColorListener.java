package com.photoeditor.app.edit.common;

import com.callelio.eraser.android.background.EditPhotoActivity;
import com.photoeditor.app.edit.common.text.TextColorAdapter;

public class TextColorListener implements TextColorAdapter.ColorListener {

    private final EditPhotoActivity activity;

    public TextColorListener(EditPhotoActivity activity) {
        this.activity = activity;
    }

    public void onColorSelected(int color) {
        activity.textEditText.setTextColor(color);
    }
}
