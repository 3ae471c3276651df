/*
 * Builds the filter row for the selected sticker and opens the filter panel. A "Normal" entry with
 * no filter comes first, followed by one entry per filter object. Every entry gets the sticker's
 * original bitmap. The resulting list feeds a horizontal FilterAdapter that reports taps to the
 * activity.
 */
package app.photo.eraser.editor.background;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.callelio.eraser.android.background.BackgroundActivity;
import com.callelio.eraser.android.background.R;

import app.photo.eraser.editor.background.filter.FilterAdapter;
import g.o.a.f.a;

import java.util.ArrayList;

// The filter row of the selected sticker: "Normal" first, then the filter pack.
public class FilterClickListener extends ToolClickListener {

    public FilterClickListener(BackgroundActivity activity) {
        super(activity);
    }

    public void onClick(View view) {
        // With no sticker selected, selectSticker has already shown its toast, and nothing is
        // built.
        if (!selectSticker()) {
            return;
        }
        g.o.a.f.b.a();
        a normal = new a();
        // Only the name is set here; the Normal entry gets no filter object.
        normal.a = activity.getString(R.string.filter_normal);
        g.o.a.f.b.a_5.add(normal);
        for (Object filter : g.n.a.h.a.g(activity)) {
            a item = new a();
            // Each returned object is cast to g.o.a.e.a; an object of any other type throws here.
            item.c = (g.o.a.e.a) filter;
            item.a = item.c.b;
            g.o.a.f.b.a_5.add(item);
        }
        // Every entry, Normal included, gets the bitmap selectSticker stored.
        for (a item : g.o.a.f.b.a_5) {
            item.b = activity.originalBitmap;
        }
        activity.filterList = g.o.a.f.b.b(activity);
        // The adapter gets a copy of filterList, so later changes to filterList don't reach it.
        // The activity is also the listener, so it must implement FilterListener.
        activity.adapter = new FilterAdapter(activity, new ArrayList<>(activity.filterList), activity);
        activity.filterRecyclerview.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        activity.filterRecyclerview.setAdapter(activity.adapter);
        // The panel opens only after its list is in place.
        open(activity.filterHeader, activity.filterBottomLay);
    }
}
