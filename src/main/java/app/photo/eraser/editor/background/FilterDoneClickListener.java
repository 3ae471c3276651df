package app.photo.eraser.editor.background;

import com.callelio.eraser.android.background.BackgroundActivity;

/**
 * Filter done: closes with keep set to true, so the filtered sticker stays.
 */
public class FilterDoneClickListener extends CloseClickListener {

    public FilterDoneClickListener(BackgroundActivity activity) {
        super(activity, true);
    }
}
