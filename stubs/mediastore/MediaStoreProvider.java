/*
 * Stand-in for the phone's media store, for running the app under Robolectric (no device): a
 * content provider that Robolectric registers under MediaStore.AUTHORITY. It serves the image files
 * in the sub-folders of one folder (each sub-folder is an album), the folder the system property
 * "mediastore.folder" names or that a test sets; inserted images are written into its "Pictures"
 * sub-folder.
 */
package mediastore;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

public class MediaStoreProvider extends ContentProvider {

    public static File folder = System.getProperty("mediastore.folder") == null ? null : new File(System.getProperty("mediastore.folder"));
    // An image's id is its place in this list plus one.
    private static final ArrayList<File> files = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    private static synchronized void scan() {
        File[] albums = folder == null ? null : folder.listFiles(File::isDirectory);
        for (File album : albums == null ? new File[0] : albums) {
            for (File file : album.listFiles()) {
                String name = file.getName().toLowerCase();
                if (!files.contains(file) && (name.endsWith(".png") || name.endsWith(".jpg") || name.endsWith(".jpeg"))) {
                    files.add(file);
                }
            }
        }
    }

    private static Object column(String name, int id, File file) {
        switch (name) {
            case MediaStore.Images.Media._ID:
                return id;
            case MediaStore.Images.Media.DATA:
                return file.getPath();
            case MediaStore.Images.Media.DISPLAY_NAME:
                return file.getName();
            case MediaStore.Images.Media.BUCKET_ID:
                return String.valueOf(file.getParent().toLowerCase().hashCode());
            case MediaStore.Images.Media.BUCKET_DISPLAY_NAME:
                return file.getParentFile().getName();
            default:
                return null;
        }
    }

    // Takes a selection of the form "column=?" with its one argument.
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        scan();
        String[] columns = projection != null ? projection : new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        ArrayList<Object[]> rows = new ArrayList<>();
        long only = uri.getLastPathSegment().matches("\\d+") ? ContentUris.parseId(uri) : -1;
        for (int id = 1; id <= files.size(); id++) {
            File file = files.get(id - 1);
            // Only a "column=?" selection with one argument works here, where the platform's media
            // store takes any SQL WHERE clause.
            if ((only == -1 || only == id) && file.exists() && (selection == null
                    || String.valueOf(column(selection.replace("=?", "").trim(), id, file)).equals(selectionArgs[0]))) {
                Object[] row = new Object[columns.length];
                for (int i = 0; i < columns.length; i++) {
                    row[i] = column(columns[i], id, file);
                }
                rows.add(row);
            }
        }
        // Sorts ascending by the text of the first named column, ignoring DESC and any other
        // columns, unlike the platform's SQL ordering.
        if (sortOrder != null) {
            int sortColumn = Arrays.asList(columns).indexOf(sortOrder.split(" ")[0]);
            if (sortColumn >= 0) {
                rows.sort(Comparator.comparing(row -> String.valueOf(row[sortColumn])));
            }
        }
        MatrixCursor cursor = new MatrixCursor(columns);
        for (Object[] row : rows) {
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        File pictures = new File(folder, "Pictures");
        pictures.mkdirs();
        File file = new File(pictures, values.getAsString(MediaStore.Images.Media.DISPLAY_NAME) + "_" + (files.size() + 1) + ".jpg");
        files.add(file);
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, files.size());
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(files.get((int) ContentUris.parseId(uri) - 1), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        long id = ContentUris.parseId(uri);
        return id >= 1 && id <= files.size() ? 1 : 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        long id = ContentUris.parseId(uri);
        return id >= 1 && id <= files.size() && files.get((int) id - 1).delete() ? 1 : 0;
    }

    @Override
    public String getType(Uri uri) {
        return "image/*";
    }
}
