/*
 * Stand-in for the photo-filter library's filter (g.o.a.e.a): a named colour matrix (4 rows of
 * 5, as android.graphics.ColorMatrix); the plain filter has none and changes nothing.
 */
package g.o.a.e;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

public class a {

    public String b;
    private float[] matrix;

    public a() {
    }

    public a(String name, float... matrix) {
        b = name;
        this.matrix = matrix;
    }

    public Bitmap a(Bitmap bitmap) {
        if (matrix == null) {
            return bitmap;
        }
        Bitmap out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(out).drawBitmap(bitmap, 0, 0, paint);
        return out;
    }
}
