/*
 * A view sized to its bitmap that erases or restores pixels under the finger; setImageBitmap must
 * run first. Each touch-down snapshots the picture, each event repaints the snapshot plus the
 * whole stroke, and the lift records the stroke's Path and Paint at currentIndex + 1, dropping any
 * undone ones. applyChanges draws strokes 0 to currentIndex onto bitmap as it stands, and the undo
 * listener is told the count of kept strokes.
 */
package photo.eraser.lib.core.widget;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.MotionEvent;
import android.view.View;

import com.callelio.eraser.android.background.erase.EraserActivity;

import java.util.ArrayList;

import photo.eraser.lib.core.widget.support.EraserActionHandler;
import photo.eraser.lib.core.widget.support.UndoRedoHandler;

/**
 * The photo being cut out, drawn at its own size. Each stroke (erase, or restore from
 * EraserActivity.tileShader) is kept as a path and its paint, so undo and redo can start again
 * from originalBitmap and replay the strokes up to currentIndex.
 */
public class EraserView extends View {

    public Bitmap bitmap;
    public Bitmap originalBitmap;
    /**
     * changes and changeStates are parallel: index i holds a stroke's path and the paint it was
     * drawn with.
     */
    public ArrayList<Path> changes = new ArrayList<>();
    public ArrayList<Paint> changeStates = new ArrayList<>();
    /**
     * Index of the last applied stroke; -1 means none, so currentIndex + 1 strokes are in effect.
     */
    public int currentIndex = -1;
    public UndoRedoHandler undoRedoListener;
    public EraserActionHandler actionListener;
    public ShaderView shaderView;
    public ProgressDialog progressDialog;
    public boolean touchEnabled = true;
    // 1 erase, 4 restore
    public int mode = 1;
    public int offset;
    public int radius;
    public float scale = 1;
    public Path path;
    public Paint paint;
    // The picture before the stroke being drawn.
    public Bitmap before;

    public EraserView(Context context) {
        super(context);
    }

    // Copies the image: it becomes the state undo goes back to.
    public void setImageBitmap(Bitmap image) {
        originalBitmap = image.copy(Bitmap.Config.ARGB_8888, true);
        bitmap = image.copy(Bitmap.Config.ARGB_8888, true);
        requestLayout();
        invalidate();
    }

    public void applyChanges() {
        Canvas canvas = new Canvas(bitmap);
        // With currentIndex -1 the loop draws nothing, but the view still redraws.
        for (int i = 0; i <= currentIndex; i++) {
            canvas.drawPath(changes.get(i), changeStates.get(i));
        }
        invalidate();
    }

    public Bitmap getFinalBitmap() {
        return bitmap;
    }

    public void setUndoRedoListener(UndoRedoHandler listener) {
        undoRedoListener = listener;
    }

    public void setActionListener(EraserActionHandler listener) {
        actionListener = listener;
    }

    public void setShaderView(ShaderView view) {
        shaderView = view;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setMODE(int mode) {
        this.mode = mode;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    // The zoom of the layout around this view: offset and radius stay the same on screen.
    public void updateScale(float scale) {
        this.scale = scale;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // The measure specs are ignored, and bitmap must already be set when this runs.
        setMeasuredDimension(bitmap.getWidth(), bitmap.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(bitmap, 0, 0, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled) {
            return false;
        }
        float x = event.getX();
        // Touches act offset screen pixels above the finger: offset 100 at scale 2 moves the
        // stroke 50 bitmap pixels up, which shows as 100 on screen.
        float y = event.getY() - offset / scale;
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            path = new Path();
            path.moveTo(x, y);
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
            // Radius 30 at scale 2 gives a width of 30 bitmap pixels, which the zoom shows as 60,
            // twice the radius on screen.
            paint.setStrokeWidth(2 * radius / scale);
            if (mode == 4) {
                paint.setShader(EraserActivity.tileShader);
                // SRC with the shader writes the shader's pixels in, alpha included, while CLEAR
                // below sets them fully transparent.
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
            } else {
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            }
            actionListener.onStroke();
            // A fresh copy per stroke, so each later event of the gesture can start over from it.
            before = bitmap.copy(Bitmap.Config.ARGB_8888, false);
        }
        path.lineTo(x, y);
        // The whole path, drawn once over the picture before the stroke, as undo and redo replay it.
        Canvas canvas = new Canvas(bitmap);
        // Clearing first makes bitmap equal before exactly; drawing before over the old pixels
        // alone would keep pixels restored earlier in this stroke wherever before is transparent.
        canvas.drawColor(0, PorterDuff.Mode.CLEAR);
        canvas.drawBitmap(before, 0, 0, null);
        canvas.drawPath(path, paint);
        // With 3 strokes and currentIndex 0 after two undos, indices 1 and 2 are dropped, this
        // stroke becomes index 1, and the listener is told 2.
        if (action == MotionEvent.ACTION_UP) {
            // A new stroke drops the ones undone before it.
            changes.subList(currentIndex + 1, changes.size()).clear();
            changeStates.subList(currentIndex + 1, changeStates.size()).clear();
            changes.add(path);
            changeStates.add(paint);
            currentIndex++;
            undoRedoListener.onUndoStateChanged(true, currentIndex + 1);
            undoRedoListener.onRedoStateChanged(false, 0);
        }
        int[] at = new int[2];
        shaderView.getLocationOnScreen(at);
        // Positions are made relative to shaderView; the lift passes radius 0, and every other
        // event the current radius.
        shaderView.show(event.getRawX() - at[0], event.getRawY() - at[1] - offset, action == MotionEvent.ACTION_UP ? 0 : radius);
        invalidate();
        return true;
    }
}
