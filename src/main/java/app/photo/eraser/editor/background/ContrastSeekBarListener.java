/*
 * Contrast bar listener, the same as AdjustSeekBarListener under another name.
 */
package app.photo.eraser.editor.background;

import com.callelio.eraser.android.background.BackgroundActivity;

public class ContrastSeekBarListener extends AdjustSeekBarListener {

    public ContrastSeekBarListener(BackgroundActivity activity) {
        super(activity);
    }
}
