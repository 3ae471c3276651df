/*
 * Shows image files as square thumbnails, four cells to the width of the list. Each thumbnail is a
 * downsampled decode of the file. A tap decodes the full image into AppUtils.selectedBitmap and
 * finishes the hosting Activity with RESULT_OK and the path as the "image_path" extra. The Context
 * passed in must therefore be that Activity.
 */
package app.lib.photo.editor.core.gallery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.photoeditor.app.edit.common.utils.AppUtils;

import java.util.ArrayList;

// Square cells, four to a row; a tap picks the image for the screen that opened the gallery.
public class ImageGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final ArrayList<String> images;

    public ImageGridAdapter(Context context, ArrayList<String> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView cell = new ImageView(context);
        // The cell side is a quarter of the parent's width at creation time. For example, a 1080
        // px wide list gives 270 × 270 cells.
        int size = parent.getWidth() / 4;
        cell.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        cell.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new RecyclerView.ViewHolder(cell) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final String path = images.get(position);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode reads only the image size and allocates no pixels, so the sample size
        // can be chosen before the real decode.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // The image is sampled toward 256 px wide. A 4000 px wide image gives 15; BitmapFactory
        // rounds that down to 8, so the image decodes about 500 px wide. Any image under 512 px
        // wide decodes at full size.
        options.inSampleSize = Math.max(1, options.outWidth / 256);
        options.inJustDecodeBounds = false;
        ((ImageView) holder.itemView).setImageBitmap(BitmapFactory.decodeFile(path, options));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The tap decodes at full size, with no sampling, for the screen that receives the
                // result.
                AppUtils.selectedBitmap = BitmapFactory.decodeFile(path);
                Activity activity = (Activity) context;
                activity.setResult(Activity.RESULT_OK, new Intent().putExtra("image_path", path));
                activity.finish();
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return images == null ? 0 : images.size();
    }
}
