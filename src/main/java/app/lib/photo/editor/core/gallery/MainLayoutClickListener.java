/*
 * Gives the main layout the same album-panel toggle as ToggleLayoutClickListener, under its own
 * name; it adds no behavior.
 */
package app.lib.photo.editor.core.gallery;

import com.callelio.eraser.android.background.Gallery.CollageGalleryActivity;

// A tap on the album panel folds it, as the toggle does.
public class MainLayoutClickListener extends ToggleLayoutClickListener {

    public MainLayoutClickListener(CollageGalleryActivity activity) {
        super(activity);
    }
}
