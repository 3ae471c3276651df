/*
 * Adjust cancel: closes with keep set to false, so sticker_bp stays set for back to put back.
 */
package app.photo.eraser.editor.background;

import com.callelio.eraser.android.background.BackgroundActivity;

public class AdjustCloseClickListener extends CloseClickListener {

    public AdjustCloseClickListener(BackgroundActivity activity) {
        super(activity, false);
    }
}
