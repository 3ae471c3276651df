/*
 * Adjust done: closes with keep set to true, so the adjusted sticker stays.
 */
package app.photo.eraser.editor.background;

import com.callelio.eraser.android.background.BackgroundActivity;

public class AdjustDoneClickListener extends CloseClickListener {

    public AdjustDoneClickListener(BackgroundActivity activity) {
        super(activity, true);
    }
}
