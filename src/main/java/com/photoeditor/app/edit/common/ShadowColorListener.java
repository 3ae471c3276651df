package com.photoeditor.app.edit.common;

import com.callelio.eraser.android.background.EditPhotoActivity;
import com.photoeditor.app.edit.common.text.TextColorAdapter;

public class ShadowColorListener implements TextColorAdapter.ColorListener {

    private final EditPhotoActivity activity;

    public ShadowColorListener(EditPhotoActivity activity) {
        this.activity = activity;
    }

    public void onColorSelected(int color) {
        activity.textEditText.setShadowLayer(6, 3, 3, color);
    }
}
