/*
 * Stand-in for the photo-filter library's filter pack (g.n.a.h.a): a few named colour filters.
 */
package g.n.a.h;

import android.content.Context;

import java.util.ArrayList;

public class a {

    public static ArrayList<g.o.a.e.a> g(Context context) {
        ArrayList<g.o.a.e.a> filters = new ArrayList<>();
        filters.add(new g.o.a.e.a("Mono", .3f, .59f, .11f, 0, 0, .3f, .59f, .11f, 0, 0, .3f, .59f, .11f, 0, 0, 0, 0, 0, 1, 0));
        filters.add(new g.o.a.e.a("Sepia", .39f, .77f, .19f, 0, 0, .35f, .69f, .17f, 0, 0, .27f, .53f, .13f, 0, 0, 0, 0, 0, 1, 0));
        filters.add(new g.o.a.e.a("Invert", -1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0));
        filters.add(new g.o.a.e.a("Warm", 1.2f, 0, 0, 0, 20, 0, 1, 0, 0, 0, 0, 0, .8f, 0, 0, 0, 0, 0, 1, 0));
        return filters;
    }
}
