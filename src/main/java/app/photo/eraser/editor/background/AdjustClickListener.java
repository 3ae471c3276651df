/*
 * Opens the adjust tool for the selected sticker. selectSticker records the sticker and its bitmap
 * first. Only if a sticker is selected are the four bars reset and the adjust header and panel
 * shown.
 */
package app.photo.eraser.editor.background;

import android.view.View;

import com.callelio.eraser.android.background.BackgroundActivity;
import com.photoeditor.app.edit.common.utils.AppUtils;

public class AdjustClickListener extends ToolClickListener {

    public AdjustClickListener(BackgroundActivity activity) {
        super(activity);
    }

    public void onClick(View view) {
        if (selectSticker()) {
            AppUtils.resetAdjust(activity.brightnessSeekBar, activity.contrastSeekBar, activity.saturationSeekBar, activity.opacitySeekBar);
            open(activity.adjustHeader, activity.ajustLay);
        }
    }
}
