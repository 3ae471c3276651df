/*
 * Stand-in for the photo-filter library's thumbnail item (g.o.a.f.a): name, image, filter (plain
 * unless set).
 */
package g.o.a.f;

import android.graphics.Bitmap;

public class a {

    public String a;
    public Bitmap b;
    public g.o.a.e.a c = new g.o.a.e.a();
}
