package app.photo.eraser.editor.background;

import android.view.View;

import com.callelio.eraser.android.background.BackgroundActivity;

public class AdjustClickListener extends ToolClickListener {

    public AdjustClickListener(BackgroundActivity activity) {
        super(activity);
    }

    public void onClick(View view) {
        if (selectSticker()) {
            open(activity.adjustHeader, activity.ajustLay);
        }
    }
}
