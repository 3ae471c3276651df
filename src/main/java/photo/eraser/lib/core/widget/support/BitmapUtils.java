/*
 * Static helpers with no shared state: dp conversion, scaling that keeps the shape, masking one
 * bitmap by another's alpha, and listing a folder's files.
 */
package photo.eraser.lib.core.widget.support;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import java.io.File;
import java.util.ArrayList;

// Bitmap and file helpers of the eraser and the background screen.
public class BitmapUtils {

    // dp to pixels
    public static int dpToPx(Context context, int dp) {
        // Rounds to the nearest pixel: 42 dp at density 2.625 is 110.25, giving 110.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    // Scaled to fit inside width x height, keeping its shape.
    public static Bitmap scaleToFit(Bitmap bitmap, int width, int height) {
        // The smaller ratio keeps both sides within bounds: 400x200 into 300x300 gives min(0.75,
        // 1.5)=0.75, so 300x150. A scale above 1 enlarges small images.
        float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
    }

    // The image's own pixels, kept where the result (same size) is opaque; clear elsewhere, also
    // for an image without alpha (a JPEG's).
    public static Bitmap keepOpaqueArea(Bitmap image, Bitmap result) {
        // A mutable ARGB_8888 copy, so the caller's image stays untouched and the copy has alpha
        // to write.
        Bitmap out = image.copy(Bitmap.Config.ARGB_8888, true);
        out.setHasAlpha(true);
        Paint paint = new Paint();
        // DST_IN scales each pixel of out by result's alpha at the same place. Where result is
        // opaque, image shows through; where it is clear, the pixel becomes clear.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        new Canvas(out).drawBitmap(result, 0, 0, paint);
        return out;
    }

    // The paths of the folder's files; none while the folder does not exist yet.
    public static ArrayList<String> listFilePaths(File dir) {
        ArrayList<String> paths = new ArrayList<>();
        File[] files = dir.listFiles();
        // listFiles gives null when dir is missing or is not a directory, so the list then stays
        // empty.
        if (files != null) {
            for (File file : files) {
                paths.add(file.getPath());
            }
        }
        return paths;
    }
}
