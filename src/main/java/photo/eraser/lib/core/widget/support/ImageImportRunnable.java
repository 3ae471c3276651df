/*
 * Moves the picked bitmap from AppUtils.selectedBitmap into the activity, or sets importFailed
 * when there is none. The dialog is dismissed in both cases, so a dismiss listener can take over
 * next. The photo's own size is stored apart from sourceBitmap, which is padded and fitted.
 */
package photo.eraser.lib.core.widget.support;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.callelio.eraser.android.background.erase.EraserActivity;
import com.photoeditor.app.edit.common.utils.AppUtils;

/**
 * Takes the photo picked in the gallery. The eraser gets it laid out as initEraser lays out the
 * preview: padded by BitmapUtils.dpToPx(42) on every side, fitted to screenWidth x contentHeight.
 */
public class ImageImportRunnable implements Runnable {

    public EraserActivity activity;
    public ProgressDialog dialog;

    public ImageImportRunnable(EraserActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void run() {
        Bitmap photo = AppUtils.selectedBitmap;
        if (photo == null) {
            activity.importFailed = true;
        } else {
            activity.photoBitmap = photo;
            // The size of the photo without its padding.
            activity.imageWidth = photo.getWidth();
            activity.imageHeight = photo.getHeight();
            int pad = BitmapUtils.dpToPx(activity, 42);
            // Adds a transparent margin of pad pixels on each side: a 1000x800 photo with pad 110
            // becomes 1220x1020 before fitting.
            Bitmap padded = Bitmap.createBitmap(photo.getWidth() + pad + pad, photo.getHeight() + pad + pad, Bitmap.Config.ARGB_8888);
            new Canvas(padded).drawBitmap(photo, pad, pad, null);
            activity.sourceBitmap = BitmapUtils.scaleToFit(padded, activity.screenWidth, activity.contentHeight);
        }
        dialog.dismiss();
    }
}
