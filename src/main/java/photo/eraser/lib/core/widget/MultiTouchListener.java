/*
 * Pans and pinch-zooms the view it is attached to, driven by its touch events. ACTION_DOWN records
 * the finger, and a second finger's down records how far apart the first two pointers are. Each
 * MOVE then either rescales by current over recorded spacing, or shifts the translation by the
 * finger's offset from the recorded point. onTouch always returns true, so the view keeps getting
 * each gesture's later events.
 */
package photo.eraser.lib.core.widget;

import android.view.MotionEvent;
import android.view.View;

/**
 * One finger pans the view, two pinch-zoom it. The events come in the view's own coordinates,
 * so the finger's point there stays put once the view follows it.
 */
public class MultiTouchListener implements View.OnTouchListener {

    /**
     * Where the panning finger was, in the view's coordinates: set at the first down, and again
     * for the finger that stays after a pointer up.
     */
    public float downX;
    public float downY;
    /**
     * Distance between pointers 0 and 1 at the last pointer down; it is the divisor of the zoom
     * ratio.
     */
    public float spacing;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                spacing = spacing(event);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger that stays is whichever of the first two was not lifted: lifting
                // index 0 leaves 1, and any other leaves 0. The pan then resumes from its point
                // without a jump.
                int left = event.getActionIndex() == 0 ? 1 : 0;
                downX = event.getX(left);
                downY = event.getY(left);
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    // For example, 100 px apart at the pointer down and 120 now turns scale 1.0
                    // into 1.2. Once the view grows, its own coordinates shrink, so the measured
                    // spacing falls back toward 100.
                    float scale = view.getScaleX() * spacing(event) / spacing;
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                } else {
                    // A local offset times the scale gives parent pixels: a 10 px local move at
                    // scale 2 shifts the view 20 px. That puts the point back under the finger, so
                    // downX and downY stay valid.
                    view.setTranslationX(view.getTranslationX() + (event.getX() - downX) * view.getScaleX());
                    view.setTranslationY(view.getTranslationY() + (event.getY() - downY) * view.getScaleY());
                }
                break;
        }
        return true;
    }

    public static float spacing(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }
}
