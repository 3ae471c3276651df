/*
 * Handles the backgrounds button. Showing the background choices hides the cutouts list in their
 * place. The constructor makes every choice set the background image.
 */
package app.photo.eraser.editor.background;

import android.view.View;
import android.widget.ImageView;

import com.callelio.eraser.android.background.BackgroundActivity;

// Shows the backgrounds above the main bar in place of the cutouts; a tap on one sets it.
public class BackgroundClickListener extends ToolClickListener {

    public BackgroundClickListener(BackgroundActivity activity) {
        super(activity);
        // The choices are wired once, at construction, so children added to backgroundLayoutItem
        // later have no handler.
        for (int i = 0; i < activity.backgroundLayoutItem.getChildCount(); i++) {
            activity.backgroundLayoutItem.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                public void onClick(View choice) {
                    // Each choice must be an ImageView. Its drawable object itself becomes the
                    // background image's drawable.
                    BackgroundActivity.backgroundImage.setImageDrawable(((ImageView) choice).getDrawable());
                }
            });
        }
    }

    public void onClick(View view) {
        activity.cutoutsListLay.setVisibility(View.GONE);
        activity.backgroundLayoutItem.setVisibility(View.VISIBLE);
    }
}
