/*
 * Sticker button: open with a null header shows only relativeSticker and hides every other view in
 * open's list, main bar and header included.
 */
package app.photo.eraser.editor.background;

import android.view.View;

import com.callelio.eraser.android.background.BackgroundActivity;

public class StickerClickListener extends ToolClickListener {

    public StickerClickListener(BackgroundActivity activity) {
        super(activity);
    }

    public void onClick(View view) {
        open(null, activity.relativeSticker);
    }
}
