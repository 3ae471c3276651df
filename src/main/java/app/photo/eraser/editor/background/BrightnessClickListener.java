/*
 * Brightness button: passes the shared label selected_txt, the brightness bar and its title to the
 * photo editor's common AdjustClickListener, and adds nothing itself.
 */
package app.photo.eraser.editor.background;

import com.callelio.eraser.android.background.BackgroundActivity;

public class BrightnessClickListener extends com.photoeditor.app.edit.common.AdjustClickListener {

    public BrightnessClickListener(BackgroundActivity activity) {
        super(activity.selected_txt, activity.brightnessSeekBar, "Brightness");
    }
}
