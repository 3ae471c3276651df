/*
 * Makes the eraser view's bitmap transparent wherever a flood fill from the border can reach. The
 * fill passes through pixels that are not fully opaque, or whose colour is near the first fully
 * opaque pixel's. It then hands the bitmap back to the view. The progress dialog is dismissed even
 * when there is no view.
 */
package photo.eraser.lib.core.widget.support;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.callelio.eraser.android.background.erase.EraserActivity;

import photo.eraser.lib.core.widget.EraserView;

/**
 * Clears the plain background around the subject: a fill from the edges over the transparent
 * padding and the pixels close to the photo's first opaque one (its top left corner).
 */
public class BackgroundRemovalRunnable implements Runnable {

    public EraserActivity activity;
    public ProgressDialog dialog;

    public BackgroundRemovalRunnable(EraserActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void run() {
        EraserView view = activity.eraserView;
        if (view != null) {
            Bitmap bitmap = view.bitmap;
            int w = bitmap.getWidth();
            int n = w * bitmap.getHeight();
            int[] px = new int[n];
            bitmap.getPixels(px, 0, w, 0, 0, w, bitmap.getHeight());
            int ref = 0;
            for (int p : px) {
                if (Color.alpha(p) == 255) {
                    ref = p;
                    break;
                }
            }
            // seen is set before every push, so each index is pushed at most once and a stack of n
            // slots cannot overflow.
            int[] stack = new int[n];
            int top = 0;
            boolean[] seen = new boolean[n];
            for (int i = 0; i < n; i++) {
                // Seeds every pixel of the first and last rows and of the first and last columns.
                if (i < w || i >= n - w || i % w == 0 || i % w == w - 1) {
                    seen[i] = true;
                    stack[top++] = i;
                }
            }
            while (top > 0) {
                int i = stack[--top];
                int p = px[i];
                // An opaque pixel stops the fill when its summed RGB distance from ref is over 90:
                // 40+30+25=95 stops, while 30+30+30=90 is cleared. A pixel with any transparency
                // is always cleared and passed through.
                if (Color.alpha(p) == 255 && Math.abs(Color.red(p) - Color.red(ref)) + Math.abs(Color.green(p) - Color.green(ref)) + Math.abs(Color.blue(p) - Color.blue(ref)) > 90) {
                    continue;
                }
                px[i] = 0;
                for (int j : new int[]{i - 1, i + 1, i - w, i + w}) {
                    // The column test rejects i-1 and i+1 when they wrap to the other end of a
                    // neighbouring row. With w=10, i=10 and j=9 are in columns 0 and 9, so j is
                    // rejected.
                    if (j >= 0 && j < n && !seen[j] && Math.abs(j % w - i % w) <= 1) {
                        seen[j] = true;
                        stack[top++] = j;
                    }
                }
            }
            // Writes back into the same bitmap the view holds, which setPixels accepts only if
            // that bitmap is mutable.
            bitmap.setPixels(px, 0, w, 0, 0, w, bitmap.getHeight());
            // The cleared photo is what undo goes back to.
            view.setImageBitmap(bitmap);
        }
        dialog.dismiss();
    }
}
