/*
 * Builds each filter cell in code, a 64 dp square ImageView over a white TextView. On bind it
 * fills them from an item's b and a, and wires a tap to pass the item's c to the listener. The row
 * has one view type, so every holder has this layout.
 */
package com.photoeditor.app.edit.common.filter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import g.o.a.f.a;

// The filter row: each filter's thumbnail over its name; a tap hands the filter to the listener.
public class ThumbnailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface FilterListener {
        void onFilterSelected(g.o.a.e.a filter);
    }

    private final Context context;
    private final ArrayList<a> items;
    private final FilterListener listener;

    public ThumbnailsAdapter(Context context, ArrayList<a> items, FilterListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout cell = new LinearLayout(context);
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setGravity(Gravity.CENTER);
        // Converts dp to pixels: at density 2 the square is 128 px.
        int size = (int) (64 * context.getResources().getDisplayMetrics().density);
        cell.addView(new ImageView(context), size, size);
        TextView name = new TextView(context);
        name.setTextColor(Color.WHITE);
        cell.addView(name);
        return new RecyclerView.ViewHolder(cell) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final a item = items.get(position);
        // The views are found by position, image at 0 and name at 1, so the order of addView calls
        // in onCreateViewHolder must stay.
        LinearLayout cell = (LinearLayout) holder.itemView;
        ((ImageView) cell.getChildAt(0)).setImageBitmap(item.b);
        ((TextView) cell.getChildAt(1)).setText(item.a);
        // The listener is reset on each bind, so a recycled cell passes the item it now shows.
        cell.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                listener.onFilterSelected(item.c);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
