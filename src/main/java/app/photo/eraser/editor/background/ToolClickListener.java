/*
 * Holds what the main bar's tools share. open shows one panel and its header, and hides the rest
 * of a fixed set of bars and lists. selectSticker records the current sticker, the drawable to
 * restore on close, and the bitmap that the filter and adjust tools start from.
 */
package app.photo.eraser.editor.background;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.Toast;

import com.callelio.eraser.android.background.BackgroundActivity;

// A tool of the main bar: its panel (and header) take the place of the bars and lists.
public abstract class ToolClickListener implements View.OnClickListener {

    final BackgroundActivity activity;

    ToolClickListener(BackgroundActivity activity) {
        this.activity = activity;
    }

    /**
     * Every view in the fixed list is hidden except the ones passed in. A null header shows no
     * header. For example, open(filterHeader, filterBottomLay) hides bottomBar, mainHeader, both
     * lists, ajustLay, adjustHeader and relativeSticker.
     */
    void open(View header, View panel) {
        BackgroundActivity a = activity;
        for (View each : new View[]{a.bottomBar, a.mainHeader, a.cutoutsListLay, a.backgroundLayoutItem, a.filterBottomLay,
                a.ajustLay, a.filterHeader, a.adjustHeader, a.relativeSticker}) {
            // Views outside the list are left alone. A header or panel outside the list is not
            // made visible either.
            each.setVisibility(each == header || each == panel ? View.VISIBLE : View.GONE);
        }
    }

    // Filter and adjust work on the selected sticker; its drawable is kept to put back on close.
    boolean selectSticker() {
        BackgroundActivity a = activity;
        a.mCurrentSticker = BackgroundActivity.stickerView.getCurrentSticker();
        if (a.mCurrentSticker == null) {
            Toast.makeText(a, "Please select a sticker", Toast.LENGTH_SHORT).show();
            return false;
        }
        // The drawable is taken before any change, so a close without keep has the original to put
        // back.
        a.sticker_bp = a.mCurrentSticker.drawable;
        // The sticker's drawable must be a BitmapDrawable, or this cast throws. originalBitmap and
        // bmp refer to the same bitmap object.
        a.originalBitmap = a.bmp = ((BitmapDrawable) a.sticker_bp).getBitmap();
        return true;
    }
}
