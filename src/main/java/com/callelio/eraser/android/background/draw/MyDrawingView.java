/*
 * A freehand canvas where each touch-down starts a stroke, whose Path and Paint sit at the same
 * index in two parallel lists. The count in shown decides how many of them onDraw paints. undo and
 * redo only move that count, so undone strokes survive until the next touch-down cuts them off,
 * while clear drops everything.
 */
package com.callelio.eraser.android.background.draw;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

// The brush: a stroke per touch in the current colour and width; undo and redo step through them.
public class MyDrawingView extends View {

    /**
     * paths and paints grow and shrink together: index i of one belongs with index i of the other.
     */
    private final ArrayList<Path> paths = new ArrayList<>();
    private final ArrayList<Paint> paints = new ArrayList<>();
    // strokes shown; those after them can be redone until a new stroke starts
    private int shown;
    private int color, width;

    public MyDrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPaintColor(int color) {
        this.color = color;
    }

    public void setPaintStrokeWidth(int width) {
        this.width = width;
    }

    public void undo() {
        shown = Math.max(0, shown - 1);
        invalidate();
    }

    public void redo() {
        shown = Math.min(paths.size(), shown + 1);
        invalidate();
    }

    public void clear() {
        paths.clear();
        paints.clear();
        shown = 0;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Drops the undone tail: with 3 strokes and shown at 1, 1 stroke is left, and the new
            // one makes 2.
            paths.subList(shown, paths.size()).clear();
            paints.subList(shown, paints.size()).clear();
            Path path = new Path();
            path.moveTo(event.getX(), event.getY());
            paths.add(path);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            // Colour and width are copied into this stroke's own Paint, so later setPaintColor or
            // setPaintStrokeWidth calls change only strokes started after them.
            paint.setColor(color);
            paint.setStrokeWidth(width);
            paints.add(paint);
            shown++;
        } else {
            // Moves and the lift extend the newest shown stroke, which is the one this gesture's
            // touch-down added.
            paths.get(shown - 1).lineTo(event.getX(), event.getY());
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < shown; i++) {
            canvas.drawPath(paths.get(i), paints.get(i));
        }
    }
}
