package app.photo.eraser.editor.background;

import com.callelio.eraser.android.background.BackgroundActivity;

/**
 * Saturation button: hands selected_txt, the saturation bar and its title to the common
 * AdjustClickListener.
 */
public class SaturationClickListener extends com.photoeditor.app.edit.common.AdjustClickListener {

    public SaturationClickListener(BackgroundActivity activity) {
        super(activity.selected_txt, activity.saturationSeekBar, "Saturation");
    }
}
