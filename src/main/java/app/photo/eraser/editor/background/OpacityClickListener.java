package app.photo.eraser.editor.background;

import com.callelio.eraser.android.background.BackgroundActivity;

/**
 * Opacity button: hands selected_txt, the opacity bar and the title "Opacity" to the common
 * AdjustClickListener.
 */
public class OpacityClickListener extends com.photoeditor.app.edit.common.AdjustClickListener {

    public OpacityClickListener(BackgroundActivity activity) {
        super(activity.selected_txt, activity.opacitySeekBar, "Opacity");
    }
}
