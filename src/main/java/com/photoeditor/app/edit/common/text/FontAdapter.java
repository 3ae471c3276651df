/*
 * Shows each family name in a white TextView set in that same typeface, built with Typeface.create
 * at NORMAL style on every bind. A tap passes that typeface to the listener. Text size 18 is in
 * sp; the padding of 24 and 16 is in pixels.
 */
package com.photoeditor.app.edit.common.text;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

// A row of font family names, each in its font; a tap hands the font to the listener.
public class FontAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface FontSelectedListener {
        void onFontSelected(Typeface typeface);
    }

    private final List<String> fonts;
    private final Context context;
    private final FontSelectedListener listener;

    public FontAdapter(List<String> fonts, Context context, FontSelectedListener listener) {
        this.fonts = fonts;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView name = new TextView(context);
        name.setPadding(24, 16, 24, 16);
        name.setTextSize(18);
        name.setTextColor(Color.WHITE);
        return new RecyclerView.ViewHolder(name) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The same Typeface object is shown here and handed out on tap, so the row previews
        // exactly what the text gets.
        final Typeface typeface = Typeface.create(fonts.get(position), Typeface.NORMAL);
        TextView name = (TextView) holder.itemView;
        name.setText(fonts.get(position));
        name.setTypeface(typeface);
        // Set on each bind, so a recycled row hands out the font it now shows.
        name.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                listener.onFontSelected(typeface);
            }
        });
    }

    @Override
    public int getItemCount() {
        return fonts.size();
    }
}
