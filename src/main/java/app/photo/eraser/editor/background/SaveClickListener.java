/*
 * Save button: each click creates and runs a new SaveImageTask, an inner class of
 * BackgroundActivity, so repeated clicks start separate tasks.
 */
package app.photo.eraser.editor.background;

import android.view.View;

import com.callelio.eraser.android.background.BackgroundActivity;

public class SaveClickListener extends ToolClickListener {

    public SaveClickListener(BackgroundActivity activity) {
        super(activity);
    }

    public void onClick(View view) {
        activity.new SaveImageTask().execute();
    }
}
