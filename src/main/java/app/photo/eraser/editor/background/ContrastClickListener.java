/*
 * Contrast button: hands selected_txt, the contrast bar and the title "Contrast" to the common
 * AdjustClickListener.
 */
package app.photo.eraser.editor.background;

import com.callelio.eraser.android.background.BackgroundActivity;

public class ContrastClickListener extends com.photoeditor.app.edit.common.AdjustClickListener {

    public ContrastClickListener(BackgroundActivity activity) {
        super(activity.selected_txt, activity.contrastSeekBar, "Contrast");
    }
}
