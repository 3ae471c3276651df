/*
 * Stand-in for the photo-filter library's thumbnail maker (g.o.a.f.b): turns the items of a_5
 * into small square thumbnails, each with its filter applied.
 */
package g.o.a.f;

import android.content.Context;
import android.media.ThumbnailUtils;

import java.util.ArrayList;
import java.util.List;

public class b {

    public static List<a> a_5 = new ArrayList<>();

    public static void a() {
        a_5.clear();
    }

    public static List<a> b(Context context) {
        int size = (int) (64 * context.getResources().getDisplayMetrics().density);
        for (a item : a_5) {
            item.b = item.c.a(ThumbnailUtils.extractThumbnail(item.b, size, size));
        }
        return new ArrayList<>(a_5);
    }
}
