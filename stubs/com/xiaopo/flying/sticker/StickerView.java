/*
 * Stand-in for the sticker library's view (com.xiaopo.flying.sticker.StickerView): draws its
 * stickers over what lies below it; a tap selects a sticker, a drag moves it. y locks it (touches
 * pass through), z frames the selected sticker.
 */
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import g.m.a.a.g_2;

public class StickerView extends View {

    public boolean y, z = true;
    private final ArrayList<g_2> stickers = new ArrayList<>();
    private g_2 current;
    private float lastX, lastY;
    private final Paint frame = new Paint();

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        frame.setStyle(Paint.Style.STROKE);
        frame.setStrokeWidth(3);
        frame.setColor(0xFFFFC107);
    }

    public g_2 getCurrentSticker() {
        return current;
    }

    // Adds the sticker and selects it.
    public void a(g_2 sticker) {
        stickers.add(sticker);
        current = sticker;
        invalidate();
    }

    // Puts the given sticker in place of the selected one (or selects it, when it is shown).
    public void l(g_2 sticker) {
        if (!stickers.contains(sticker)) {
            stickers.set(stickers.indexOf(current), sticker);
        }
        current = sticker;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (g_2 sticker : stickers) {
            int width = sticker.drawable.getIntrinsicWidth(), height = sticker.drawable.getIntrinsicHeight();
            if (sticker.scale == 0) {
                // new stickers go in the middle, shrunk to fit
                sticker.scale = Math.min(1, Math.min(getWidth() / (float) width, getHeight() / (float) height));
                sticker.left = (getWidth() - width * sticker.scale) / 2;
                sticker.top = (getHeight() - height * sticker.scale) / 2;
            }
            canvas.save();
            canvas.translate(sticker.left, sticker.top);
            canvas.scale(sticker.scale, sticker.scale);
            sticker.drawable.setBounds(0, 0, width, height);
            sticker.drawable.draw(canvas);
            canvas.restore();
        }
        if (z && current != null) {
            canvas.drawRect(current.bounds(), frame);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (y) {
            return false;
        }
        // Only a one-finger drag of the selected sticker is handled here; the library's view also
        // zooms and rotates stickers with two fingers and its corner icons.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            current = null;
            for (g_2 sticker : stickers) {
                if (sticker.bounds().contains(event.getX(), event.getY())) {
                    current = sticker;
                }
            }
        } else if (current != null) {
            current.left += event.getX() - lastX;
            current.top += event.getY() - lastY;
        }
        lastX = event.getX();
        lastY = event.getY();
        invalidate();
        return current != null;
    }
}
