/*
 * Calls initEraser on every dismissal of the dialog it is set on, however the import ended, so
 * initEraser finds either importFailed or the new bitmaps.
 */
package photo.eraser.lib.core.widget.support;

import android.content.DialogInterface;

import com.callelio.eraser.android.background.erase.EraserActivity;

// The import is over: the eraser is built (or the screen closes).
public class ImportDismissListener implements DialogInterface.OnDismissListener {

    public EraserActivity activity;

    public ImportDismissListener(EraserActivity activity) {
        this.activity = activity;
    }

    public void onDismiss(DialogInterface dialog) {
        activity.initEraser();
    }
}
