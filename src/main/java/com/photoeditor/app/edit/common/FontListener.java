package com.photoeditor.app.edit.common;

import android.graphics.Typeface;

import com.callelio.eraser.android.background.EditPhotoActivity;
import com.photoeditor.app.edit.common.text.FontAdapter;

public class FontListener implements FontAdapter.FontSelectedListener {

    private final EditPhotoActivity activity;

    public FontListener(EditPhotoActivity activity) {
        this.activity = activity;
    }

    public void onFontSelected(Typeface typeface) {
        activity.textEditText.setTypeface(typeface);
    }
}
