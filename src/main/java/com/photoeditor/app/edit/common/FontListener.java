/*
 * Applies a picked typeface to the text tool's EditText; the activity constructor reads
 * textEditText once, when the listener is built.
 */
package com.photoeditor.app.edit.common;

import android.graphics.Typeface;
import android.widget.EditText;

import com.callelio.eraser.android.background.EditPhotoActivity;
import com.photoeditor.app.edit.common.text.FontAdapter;

public class FontListener implements FontAdapter.FontSelectedListener {

    private final EditText text;

    public FontListener(EditPhotoActivity activity) {
        this(activity.textEditText);
    }

    public FontListener(EditText text) {
        this.text = text;
    }

    public void onFontSelected(Typeface typeface) {
        text.setTypeface(typeface);
    }
}
