package com.photoeditor.app.edit.common;

import android.view.View;

import com.callelio.eraser.android.background.EditPhotoActivity;
import com.photoeditor.app.edit.common.utils.AppUtils;

// Puts the typed text on the photo as a sticker and closes the text tool.
public class TextDoneClickListener implements View.OnClickListener {

    private final EditPhotoActivity activity;

    public TextDoneClickListener(EditPhotoActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        if (activity.textEditText.length() > 0) {
            EditPhotoActivity.stickerImageView.a(AppUtils.textSticker(activity.textEditText));
        }
        activity.textPanel.setVisibility(View.GONE);
        activity.mainLayout.setVisibility(View.VISIBLE);
    }
}
