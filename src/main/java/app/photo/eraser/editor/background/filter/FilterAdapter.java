/*
 * Wraps the common ThumbnailsAdapter so a tapped filter goes to a FilterListener. The listener's
 * applyFilter is passed as a method reference, so ThumbnailsAdapter's callback must accept one
 * g.o.a.e.a argument.
 */
package app.photo.eraser.editor.background.filter;

import android.content.Context;

import com.photoeditor.app.edit.common.filter.ThumbnailsAdapter;

import java.util.ArrayList;

import g.o.a.f.a;

// The photo editor's filter row, reporting a tap to applyFilter.
public class FilterAdapter extends ThumbnailsAdapter {

    public interface FilterListener {
        void applyFilter(g.o.a.e.a filter);
    }

    public FilterAdapter(Context context, ArrayList<a> items, FilterListener listener) {
        super(context, items, listener::applyFilter);
    }
}
