/*
 * Holds the close logic shared by the cancel and done buttons of filter and adjust. Both end in
 * the activity's onBackPressed. The only difference is whether sticker_bp is cleared first.
 */
package app.photo.eraser.editor.background;

import android.view.View;

import com.callelio.eraser.android.background.BackgroundActivity;

// Closes the filter or adjust tool as back does: the sticker is put back unless kept.
public class CloseClickListener extends ToolClickListener {

    final boolean keep;

    CloseClickListener(BackgroundActivity activity, boolean keep) {
        super(activity);
        this.keep = keep;
    }

    public void onClick(View view) {
        if (keep) {
            // Clearing sticker_bp before back runs is what marks the edited sticker as kept.
            // Without it, done would behave like cancel.
            activity.sticker_bp = null;
        }
        activity.onBackPressed();
    }
}
