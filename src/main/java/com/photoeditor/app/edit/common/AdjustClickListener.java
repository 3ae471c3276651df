package com.photoeditor.app.edit.common;

import android.view.View;
import android.widget.SeekBar;

import com.callelio.eraser.android.background.EditPhotoActivity;

// An adjust icon: shows its bar alone and names it in the label.
public class AdjustClickListener implements View.OnClickListener {

    final EditPhotoActivity activity;
    final SeekBar bar;
    final String name;

    AdjustClickListener(EditPhotoActivity activity, SeekBar bar, String name) {
        this.activity = activity;
        this.bar = bar;
        this.name = name;
    }

    public void onClick(View view) {
        for (SeekBar each : new SeekBar[]{activity.brightnessSeekBar, activity.contrastSeekBar, activity.saturationSeekBar, activity.rDotsSeekBar}) {
            each.setVisibility(each == bar ? View.VISIBLE : View.GONE);
        }
        activity.adjustType = name;
        activity.selectedText.setText(name);
    }
}
