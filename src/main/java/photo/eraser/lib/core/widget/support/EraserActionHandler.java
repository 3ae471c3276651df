/*
 * Hides the activity's instructionLayout on each onStroke call; further calls leave it hidden.
 */
package photo.eraser.lib.core.widget.support;

import android.view.View;

import com.callelio.eraser.android.background.erase.EraserActivity;

// The instructions give way once the user draws.
public class EraserActionHandler {

    public EraserActivity activity;

    public EraserActionHandler(EraserActivity activity) {
        this.activity = activity;
    }

    public void onStroke() {
        activity.instructionLayout.setVisibility(View.GONE);
    }
}
