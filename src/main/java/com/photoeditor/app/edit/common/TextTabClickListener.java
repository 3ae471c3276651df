package com.photoeditor.app.edit.common;

import android.view.View;

import com.callelio.eraser.android.background.EditPhotoActivity;

// A tab of the text tool: shows its row (colours, shadow colours or fonts) alone.
public class TextTabClickListener implements View.OnClickListener {

    private final EditPhotoActivity activity;
    private final View row;

    TextTabClickListener(EditPhotoActivity activity, View row) {
        this.activity = activity;
        this.row = row;
    }

    public void onClick(View view) {
        activity.textItemLayout.setVisibility(View.GONE);
        activity.shadowLayout.setVisibility(View.GONE);
        activity.fontItemLayout.setVisibility(View.GONE);
        row.setVisibility(View.VISIBLE);
    }
}
