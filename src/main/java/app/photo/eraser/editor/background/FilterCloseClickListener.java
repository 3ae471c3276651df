package app.photo.eraser.editor.background;

import com.callelio.eraser.android.background.BackgroundActivity;

/**
 * Filter cancel: closes with keep set to false, so sticker_bp stays set to be put back.
 */
public class FilterCloseClickListener extends CloseClickListener {

    public FilterCloseClickListener(BackgroundActivity activity) {
        super(activity, false);
    }
}
