/*
 * Handles a tap on an album. It stores the album id in GalleryUtils.selectedAlbum, shows the album
 * name, rebuilds the image grid and folds the album panel, in that order. The id is stored before
 * setupImageGrid runs.
 */
package app.lib.photo.editor.core.gallery;

import com.callelio.eraser.android.background.Gallery.CollageGalleryActivity;

import app.lib.photo.editor.core.common.GalleryUtils;

// Shows the picked album's images and folds the album list.
public class AlbumSelectedListener implements AlbumAdapter.OnAlbumSelectedListener {

    private final CollageGalleryActivity activity;

    public AlbumSelectedListener(CollageGalleryActivity activity) {
        this.activity = activity;
    }

    public void onAlbumSelected(Album album) {
        GalleryUtils.selectedAlbum = album.id;
        activity.albumName.setText(album.name);
        activity.setupImageGrid();
        CollageGalleryActivity.togglePanel(activity);
    }
}
