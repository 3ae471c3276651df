/*
 * Drives the collage gallery under Robolectric against image files laid out as albums, written
 * before the activity is built because the first checks run right after setup. It checks how many
 * albums and images the adapters hold and that the toggle hides and shows the album list. It also
 * checks that tapping an album switches the image grid and hides the list. Tapping an image must
 * end the screen with RESULT_OK, the picked path in "image_path" and its pixels in
 * AppUtils.selectedBitmap.
 */
package com.callelio.eraser.android.background.Gallery;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import com.callelio.eraser.android.background.AppTest;
import com.photoeditor.app.edit.common.utils.AppUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CollageGalleryActivityTest extends AppTest {

    @Test
    public void albumsGridTogglePick() throws Exception {
        photoFile("Beach", "a.png", Color.RED);
        photoFile("Beach", "b.png", Color.RED);
        photoFile("Cats", "c.png", Color.BLUE);
        photoFile("Cats", "d.png", Color.BLUE);
        String picked = photoFile("Cats", "e.png", Color.BLUE).getPath();
        CollageGalleryActivity gallery = Robolectric.buildActivity(CollageGalleryActivity.class).setup().get();

        // Two albums are expected, Beach as row 0 and the one open at start, Cats as row 1.
        assertEquals(2, gallery.albumAdapter.getItemCount());
        assertEquals("Beach", gallery.albumName.getText().toString());
        assertEquals(2, gallery.imageAdapter.getItemCount());

        // Each click flips the album list, so two clicks must leave it as it was.
        gallery.toggleLayout.performClick();
        assertEquals(View.GONE, gallery.mainLayout.getVisibility());
        gallery.toggleLayout.performClick();
        assertEquals(View.VISIBLE, gallery.mainLayout.getVisibility());

        tapRow(gallery.mainRecyclerView, 1);
        assertEquals("Cats", gallery.albumName.getText().toString());
        assertEquals(3, gallery.imageAdapter.getItemCount());
        // Choosing an album also closes the album list, leaving the grid of its three images.
        assertEquals(View.GONE, gallery.mainLayout.getVisibility());

        // The test expects row 2 of Cats to be e.png, the third file written, and (100, 80) to
        // fall inside the picture.
        tapRow(gallery.subRecyclerView, 2);
        assertEquals(Color.BLUE, AppUtils.selectedBitmap.getPixel(100, 80));
        assertTrue(gallery.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(gallery).getResultCode());
        assertEquals(picked, shadowOf(gallery).getResultIntent().getStringExtra("image_path"));
    }

    @Test
    public void opensWithNoImages() {
        // With no files at all, the activity must still open, with both adapters empty.
        CollageGalleryActivity gallery = Robolectric.buildActivity(CollageGalleryActivity.class).setup().get();
        assertEquals(0, gallery.albumAdapter.getItemCount());
        assertEquals(0, gallery.imageAdapter.getItemCount());
    }
}
