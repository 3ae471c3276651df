/*
 * Turns a tapped position in the cutout list into a new sticker. The file at that position in
 * savedImageList is decoded at full size and wrapped in a BitmapDrawable before it is passed to
 * stickerView.
 */
package app.photo.eraser.editor.background;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import com.callelio.eraser.android.background.BackgroundActivity;

import g.m.a.a.c;

// A tap on a saved cutout puts it on the background as a sticker.
public class CutoutItemClickListener {

    final BackgroundActivity activity;

    public CutoutItemClickListener(BackgroundActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(int position) {
        // The position indexes savedImageList directly, so the list on screen must hold the same
        // paths in the same order.
        BackgroundActivity.stickerView.a(new c(new BitmapDrawable(activity.getResources(), BitmapFactory.decodeFile(activity.savedImageList.get(position)))));
    }
}
