/*
 * Stand-in for the sticker library's sticker (g.m.a.a.g_2): a drawable that its StickerView places
 * at left/top, drawn at scale (0 until the view places it).
 */
package g.m.a.a;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class g_2 {

    public Drawable drawable;
    public float left, top, scale;

    public g_2 k(Drawable drawable) {
        this.drawable = drawable;
        return this;
    }

    public RectF bounds() {
        return new RectF(left, top, left + drawable.getIntrinsicWidth() * scale, top + drawable.getIntrinsicHeight() * scale);
    }
}
