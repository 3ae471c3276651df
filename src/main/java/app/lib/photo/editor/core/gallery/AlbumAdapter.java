/*
 * Lists albums in a RecyclerView, with each row built in code as a padded TextView. Binding sets
 * the row's text to the album name and installs a click handler that passes that album to the
 * OnAlbumSelectedListener given at construction. The adapter reads the list it was given and never
 * changes it.
 */
package app.lib.photo.editor.core.gallery;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

// One row per album; a tap hands the album to the listener.
public class AlbumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnAlbumSelectedListener {
        void onAlbumSelected(Album album);
    }

    private final Context context;
    private final ArrayList<Album> albums;
    private final OnAlbumSelectedListener listener;

    public AlbumAdapter(Context context, ArrayList<Album> albums, OnAlbumSelectedListener listener) {
        this.context = context;
        this.albums = albums;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is no layout to inflate; a bare TextView that fills the width is the whole row.
        TextView row = new TextView(context);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The padding is 12 dp converted to pixels. At a density of 2.0 that is 24 px on every
        // side.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        row.setTextSize(16);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the row.
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The click handler is set again on every bind, so a recycled row always reports the album
        // it shows now and not the one it showed before.
        final Album album = albums.get(position);
        ((TextView) holder.itemView).setText(album.name);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                listener.onAlbumSelected(album);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing.
        return albums == null ? 0 : albums.size();
    }
}
