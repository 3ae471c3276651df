/*
 * Base class for the Robolectric screen tests. Before each test it points a MediaStore content
 * provider at a fresh temporary folder and resets the selected album. Its static helpers build
 * test photos and draw views into bitmaps. Others advance the main looper, wait for slower work,
 * tap RecyclerView rows and check a failed save.
 */
package com.callelio.eraser.android.background;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.lib.photo.editor.core.common.GalleryUtils;
import mediastore.MediaStoreProvider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

// What the screens' tests share: photos in a media store of their own, and taps on list rows.
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void mediaStore() {
        // The folder is set before the provider is registered under MediaStore.AUTHORITY, and
        // TemporaryFolder makes a new, empty one for each test.
        MediaStoreProvider.folder = folder.getRoot();
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        // A static field, so it is reset here rather than kept from an earlier test.
        GalleryUtils.selectedAlbum = "";
    }

    // A square of the given colour on a plain white background, 40 px from each edge.
    public static Bitmap photo(int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint();
        paint.setColor(color);
        // With 200x160 the square spans x 40 to 160 and y 40 to 120, so (100, 80) has the colour
        // and (20, 20) is white.
        canvas.drawRect(40, 40, width - 40, height - 40, paint);
        return bitmap;
    }

    // What the view shows, drawn into a bitmap.
    public static Bitmap look(View view) {
        Bitmap shown = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shown));
        return shown;
    }

    // The photo as a PNG without an alpha channel, as a camera's photos are.
    public File photoFile(String album, String name, int color) throws Exception {
        File dir = new File(folder.getRoot(), album);
        dir.mkdirs();
        File file = new File(dir, name);
        Bitmap photo = photo(200, 160, color);
        // With alpha turned off before compressing, the file decodes without an alpha channel.
        photo.setHasAlpha(false);
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    // Taps save with a file where its folder should be: the screen says so and opens nothing.
    // The file is gone again afterwards.
    public static void saveFails(Activity activity, View save, String folderName) throws Exception {
        // A plain file at the save folder's path makes creating that folder fail.
        File blocked = new File(Environment.getExternalStorageDirectory(), folderName);
        blocked.getParentFile().mkdirs();
        blocked.createNewFile();
        save.performClick();
        // The toast may come later than the click, so this waits until one exists before comparing
        // it with save_error.
        until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.save_error), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).peekNextStartedActivity());
        // Deleted, so a later save in the same test can create the folder.
        blocked.delete();
    }

    public static void idle() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    // For work on other threads (and timers): waits, moving the main looper on, until it is done.
    public static void until(BooleanSupplier done) throws Exception {
        // Gives up silently after 300 rounds: about 3 s of real time and 30 s of looper time. A
        // later assertion then reports the timeout.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    public static void tapRow(RecyclerView list, int position) {
        // A RecyclerView that has not been measured has no view holders. Laying it out at
        // 1000x1000 binds the rows, so findViewHolderForAdapterPosition can find the position.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }
}
