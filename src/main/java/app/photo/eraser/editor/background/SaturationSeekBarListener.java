package app.photo.eraser.editor.background;

import com.callelio.eraser.android.background.BackgroundActivity;

/**
 * Saturation bar listener, the same as AdjustSeekBarListener under another name.
 */
public class SaturationSeekBarListener extends AdjustSeekBarListener {

    public SaturationSeekBarListener(BackgroundActivity activity) {
        super(activity);
    }
}
