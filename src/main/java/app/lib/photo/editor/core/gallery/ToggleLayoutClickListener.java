/*
 * Click listener that flips the album panel with CollageGalleryActivity.togglePanel on the
 * activity given at construction. Any view it is attached to acts as the toggle.
 */
package app.lib.photo.editor.core.gallery;

import android.view.View;

import com.callelio.eraser.android.background.Gallery.CollageGalleryActivity;

public class ToggleLayoutClickListener implements View.OnClickListener {

    private final CollageGalleryActivity activity;

    public ToggleLayoutClickListener(CollageGalleryActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        CollageGalleryActivity.togglePanel(activity);
    }
}
