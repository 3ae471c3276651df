/*
 * Lets the user paint a pixelated or blurred version of one image onto that image with a finger.
 * setSrcPath loads the image and builds effectBitmap, a full-size copy with the effect applied, so
 * setEffect must be called first. Each touch event then replays every stroke into mosaicLayer and
 * keeps effectBitmap only where strokes are. The source and the layer are drawn through the same
 * fit matrix, and touches are mapped back through its inverse, so strokes stay in image pixels at
 * any view size.
 */
package com.callelio.eraser.android.background.Mosaic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

// Shows the image of setSrcPath fitted to the view and paints its mosaic (GRID) or blur along the
// finger into mosaicLayer, a layer of the image's own size.
public class MosaicView extends View {

    public enum Mode { PATH }

    public enum Effect { GRID, BLUR }

    // the strokes, in image pixels
    public ArrayList<Path> pathList = new ArrayList<>();
    /**
     * Runs parallel to pathList: paint i draws path i, and a pair is added on every down event.
     */
    public ArrayList<Paint> paintList = new ArrayList<>();
    // no undo is offered; the clear button empties these with the strokes
    public ArrayList<Path> historyList = new ArrayList<>(), redoList = new ArrayList<>();
    /**
     * mosaicLayer is null until the first touch after an image loads. It then has the image's own
     * size.
     */
    public Bitmap sourceBitmap, mosaicLayer;
    public int imageWidth, imageHeight;
    public String outputPath;
    private Effect effect;
    /**
     * effectBitmap is only built in setSrcPath, so changing the effect afterwards does not change
     * it.
     */
    private Bitmap effectBitmap;
    /**
     * erase is read when a stroke starts, so switching it mid-stroke affects only the next stroke.
     */
    private boolean erase;

    public MosaicView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // PATH, painting along the finger, is the one mode.
    public void setMode(Mode mode) {
    }

    public void setEffect(Effect effect) {
        this.effect = effect;
    }

    public void setErase(boolean erase) {
        this.erase = erase;
    }

    public void setSrcPath(String path) {
        sourceBitmap = BitmapFactory.decodeFile(path);
        imageWidth = sourceBitmap.getWidth();
        imageHeight = sourceBitmap.getHeight();
        // Every ".jpg" in the path is replaced, so "a.jpg" becomes "a_mosaic.jpg"; a path without
        // ".jpg" stays unchanged.
        outputPath = path.replace(".jpg", "_mosaic.jpg");
        // the effect for the whole image: halved four times (averaging for blur, picking for
        // mosaic), then enlarged again in blocks or smoothly
        boolean blur = effect == Effect.BLUR;
        Bitmap small = sourceBitmap;
        for (int i = 0; i < 4; i++) {
            // Four halvings shrink 1600 × 1200 to 100 × 75. Blur scales with filtering and so
            // averages, while mosaic scales without it and so picks pixels. The max(1, …) keeps
            // tiny images at least 1 px: a width of 10 goes 5, 2, 1, 1.
            small = Bitmap.createScaledBitmap(small, Math.max(1, small.getWidth() / 2), Math.max(1, small.getHeight() / 2), blur);
        }
        // Enlarged back to full size, each of the 100 × 75 pixels becomes a 16 × 16 block for
        // GRID, or spreads smoothly for BLUR.
        effectBitmap = Bitmap.createScaledBitmap(small, imageWidth, imageHeight, blur);
        // A new image drops the old strokes and their layer. historyList and redoList are not
        // cleared here.
        pathList.clear();
        paintList.clear();
        mosaicLayer = null;
        invalidate();
    }

    // image pixels to view pixels
    private Matrix fit() {
        // The smaller ratio fits the whole image inside the view. A 1600 × 1200 image in a 1080 ×
        // 1920 view gets scale 0.675 and is drawn at 1080 × 810.
        float scale = Math.min(getWidth() / (float) imageWidth, getHeight() / (float) imageHeight);
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        // The leftover space is split evenly on both sides. In that example the image is moved
        // down (1920 − 810) / 2 = 555 px.
        matrix.postTranslate((getWidth() - imageWidth * scale) / 2, (getHeight() - imageHeight * scale) / 2);
        return matrix;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (sourceBitmap != null) {
            canvas.drawBitmap(sourceBitmap, fit(), null);
            if (mosaicLayer != null) {
                // The layer is drawn through the same matrix as the image, so its pixels sit
                // exactly over the image.
                canvas.drawBitmap(mosaicLayer, fit(), null);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Before an image is loaded, touches are not taken at all.
        if (sourceBitmap == null) {
            return false;
        }
        Matrix toImage = new Matrix();
        // The inverse of fit turns view pixels into image pixels. With the numbers above, view
        // point (540, 555) maps to image point (800, 0).
        fit().invert(toImage);
        float[] point = {event.getX(), event.getY()};
        toImage.mapPoints(point);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            Path path = new Path();
            path.moveTo(point[0], point[1]);
            pathList.add(path);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            // The stroke width is a twelfth of the image's longer side, so 1600 px gives about 133
            // px at any zoom.
            paint.setStrokeWidth(Math.max(imageWidth, imageHeight) / 12f);
            // An erase stroke clears whatever the earlier strokes marked under it.
            paint.setXfermode(erase ? new PorterDuffXfermode(PorterDuff.Mode.CLEAR) : null);
            paintList.add(paint);
        }
        // Every event of the gesture, including move and up, extends the stroke that its down
        // event started.
        pathList.get(pathList.size() - 1).lineTo(point[0], point[1]);
        // the strokes mark where the effect shows
        if (mosaicLayer == null) {
            mosaicLayer = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
        }
        // The layer is rebuilt from nothing on every event, and all strokes are replayed in order.
        // That order is what lets erase strokes clear earlier ones, and the work grows with the
        // number of strokes.
        mosaicLayer.eraseColor(0);
        Canvas canvas = new Canvas(mosaicLayer);
        for (int i = 0; i < pathList.size(); i++) {
            canvas.drawPath(pathList.get(i), paintList.get(i));
        }
        Paint inside = new Paint();
        inside.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // SRC_IN draws the effect only where the replayed strokes left alpha, so the effect shows
        // exactly under the marks.
        canvas.drawBitmap(effectBitmap, 0, 0, inside);
        invalidate();
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }
}
