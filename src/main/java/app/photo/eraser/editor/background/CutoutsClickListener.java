/*
 * Shows the cutouts list and hides the backgrounds, the reverse of BackgroundClickListener's
 * click. Unlike open, it leaves the other panels as they are.
 */
package app.photo.eraser.editor.background;

import android.view.View;

import com.callelio.eraser.android.background.BackgroundActivity;

// Shows the saved cutouts above the main bar in place of the backgrounds.
public class CutoutsClickListener extends ToolClickListener {

    public CutoutsClickListener(BackgroundActivity activity) {
        super(activity);
    }

    public void onClick(View view) {
        activity.backgroundLayoutItem.setVisibility(View.GONE);
        activity.cutoutsListLay.setVisibility(View.VISIBLE);
    }
}
