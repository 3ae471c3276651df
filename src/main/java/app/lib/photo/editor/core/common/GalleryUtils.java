/*
 * Reads the device media store to build the gallery's album list and, for one album, the file
 * paths of its images. getAlbums makes one Album per bucket id, and that id is the key
 * getAlbumImages filters on. The selected album and a list of paths are kept in static fields
 * shared with the gallery screens. Both queries close their cursor before returning.
 */
package app.lib.photo.editor.core.common;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import app.lib.photo.editor.core.gallery.Album;

import java.util.ArrayList;

public class GalleryUtils {

    // "" until an album is picked; the gallery compares it with ==.
    public static String selectedAlbum = "";
    public static ArrayList<String> albumImages = new ArrayList<>();

    // One album per media-store bucket that holds images, in name order.
    public static ArrayList<Album> getAlbums(Context context) {
        ArrayList<Album> albums = new ArrayList<>();
        // Only the bucket id and bucket name columns are read, which is what an Album needs.
        String[] projection = {MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        // The query returns one row per image, so a bucket appears as often as it has images;
        // sorting by bucket name keeps the albums in name order.
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
        ArrayList<String> ids = new ArrayList<>();
        while (cursor.moveToNext()) {
            String id = cursor.getString(0);
            // Only a bucket id's first row makes an album. For example, three images in bucket X
            // and two in bucket Y give two albums. The contains check scans the list on every row.
            if (!ids.contains(id)) {
                ids.add(id);
                albums.add(new Album(id, cursor.getString(1)));
            }
        }
        cursor.close();
        return albums;
    }

    // The file paths of the album's images.
    public static ArrayList<String> getAlbumImages(String albumId, Context context) {
        ArrayList<String> images = new ArrayList<>();
        // The selection argument is the bucket id, such as an Album.id. Rows are sorted by file
        // path, so the images come back in path order.
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, MediaStore.Images.Media.BUCKET_ID + "=?",
                new String[]{albumId}, MediaStore.Images.Media.DATA);
        while (cursor.moveToNext()) {
            images.add(cursor.getString(0));
        }
        cursor.close();
        return images;
    }
}
