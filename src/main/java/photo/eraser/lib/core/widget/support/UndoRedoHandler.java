/*
 * Sets the undo and redo buttons' enabled state from the flags it is given. Each callback changes
 * only its own button.
 */
package photo.eraser.lib.core.widget.support;

import com.callelio.eraser.android.background.erase.EraserActivity;

// Undo and redo can be tapped only while there is a step to take.
public class UndoRedoHandler {

    public EraserActivity activity;

    public UndoRedoHandler(EraserActivity activity) {
        this.activity = activity;
    }

    public void onUndoStateChanged(boolean enabled, int steps) {
        activity.undoButton.setEnabled(enabled);
    }

    public void onRedoStateChanged(boolean enabled, int steps) {
        activity.redoButton.setEnabled(enabled);
    }
}
