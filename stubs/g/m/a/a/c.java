/*
 * Stand-in for the sticker library's drawable sticker (g.m.a.a.c).
 */
package g.m.a.a;

import android.graphics.drawable.Drawable;

public class c extends g_2 {

    public c(Drawable drawable) {
        k(drawable);
    }
}
