/*
 * Draws each colour as a 40 dp square whose background is a GradientDrawable, framed thickly when
 * its position is selected and thinly in grey otherwise. A tap records the position, rebinds every
 * row so only one frame is thick, and hands the colour to the listener.
 */
package com.photoeditor.app.edit.common.text;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

// A row of colour swatches, the picked one framed; a tap hands its colour to the listener.
public class TextColorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface ColorListener {
        void onColorSelected(int color);
    }

    private final List<Integer> colors;
    private final Context context;
    private final ColorListener listener;
    /**
     * -1 matches no position, so no swatch starts framed.
     */
    private int selected = -1;

    public TextColorAdapter(List<Integer> colors, Context context, ColorListener listener) {
        this.colors = colors;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View swatch = new View(context);
        // At density 3 a swatch is 120 px square.
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        swatch.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        return new RecyclerView.ViewHolder(swatch) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final int color = colors.get(position);
        GradientDrawable swatch = new GradientDrawable();
        swatch.setColor(color);
        swatch.setStroke(position == selected ? 8 : 1, position == selected ? 0xFFFFC107 : Color.GRAY);
        holder.itemView.setBackground(swatch);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // position is the one from bind time; notifyDataSetChanged rebinds all rows,
                // moving the thick frame from the old choice to this one.
                selected = position;
                notifyDataSetChanged();
                listener.onColorSelected(color);
            }
        });
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }
}
