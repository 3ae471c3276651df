/*
 * Shows the saved cutout files with the gallery's thumbnail grid. It removes the grid's own tap
 * handling so that a tap adds a sticker through RecyclerItemClickListener, instead of finishing
 * the activity with a result.
 */
package app.photo.eraser.editor.background;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.lib.photo.editor.core.gallery.ImageGridAdapter;

// The saved cutouts, shown as the gallery shows images; taps come through RecyclerItemClickListener.
public class CutoutAdapter extends ImageGridAdapter {

    public CutoutAdapter(ArrayList<String> paths, Context context) {
        // The constructor takes the paths first, the reverse of ImageGridAdapter's order.
        super(context, paths);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // This undoes the click handler super just set. Without it, a tap would also decode the
        // image into AppUtils.selectedBitmap and finish the screen.
        holder.itemView.setOnClickListener(null);
    }
}
