/*
 * Brightness bar listener, the same as AdjustSeekBarListener under another name.
 */
package app.photo.eraser.editor.background;

import com.callelio.eraser.android.background.BackgroundActivity;

public class BrightnessSeekBarListener extends AdjustSeekBarListener {

    public BrightnessSeekBarListener(BackgroundActivity activity) {
        super(activity);
    }
}
