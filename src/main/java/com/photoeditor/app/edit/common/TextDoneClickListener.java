/*
 * Turns the EditText's text into a sticker on the sticker view when there is any, then hides the
 * text tool and shows the main layout. The activity constructor reads the static stickerImageView
 * when the listener is built.
 */
package com.photoeditor.app.edit.common;

import android.view.View;
import android.widget.EditText;

import com.callelio.eraser.android.background.EditPhotoActivity;
import com.photoeditor.app.edit.common.utils.AppUtils;
import com.xiaopo.flying.sticker.StickerView;

// Puts the typed text on the photo as a sticker and closes the text tool.
public class TextDoneClickListener implements View.OnClickListener {

    private final EditText text;
    private final StickerView stickers;
    private final View textTool, main;

    public TextDoneClickListener(EditPhotoActivity activity) {
        this(activity.textEditText, EditPhotoActivity.stickerImageView, activity.textPanel, activity.mainLayout);
    }

    public TextDoneClickListener(EditText text, StickerView stickers, View textTool, View main) {
        this.text = text;
        this.stickers = stickers;
        this.textTool = textTool;
        this.main = main;
    }

    public void onClick(View view) {
        // Empty text adds no sticker but still closes the tool.
        if (text.length() > 0) {
            stickers.a(AppUtils.textSticker(text));
        }
        textTool.setVisibility(View.GONE);
        main.setVisibility(View.VISIBLE);
    }
}
