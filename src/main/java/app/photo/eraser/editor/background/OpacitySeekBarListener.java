package app.photo.eraser.editor.background;

import com.callelio.eraser.android.background.BackgroundActivity;

/**
 * Opacity bar listener, the same as AdjustSeekBarListener under another name.
 */
public class OpacitySeekBarListener extends AdjustSeekBarListener {

    public OpacitySeekBarListener(BackgroundActivity activity) {
        super(activity);
    }
}
