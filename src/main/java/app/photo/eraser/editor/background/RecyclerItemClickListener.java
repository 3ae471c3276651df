/*
 * Detects single taps on a RecyclerView's rows without per-row click handlers. It feeds touch
 * events to a GestureDetector while a row is under the finger, and passes the row's adapter
 * position to the CutoutItemClickListener when a single tap ends.
 */
package app.photo.eraser.editor.background;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

// Reports a tap on a row of the list it is added to.
public class RecyclerItemClickListener extends RecyclerView.SimpleOnItemTouchListener {

    final GestureDetector taps;
    final CutoutItemClickListener listener;

    public RecyclerItemClickListener(Context context, CutoutItemClickListener listener) {
        this.listener = listener;
        // onSingleTapUp returning true makes the detector answer true only on the up event that
        // ends a single tap. Every other event answers false.
        taps = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent event) {
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView list, MotionEvent event) {
        // A null row means the touch is over empty space. The event is then neither checked nor
        // taken.
        View row = list.findChildViewUnder(event.getX(), event.getY());
        if (row != null && taps.onTouchEvent(event)) {
            listener.onItemClick(list.getChildAdapterPosition(row));
            // Returning true takes the event away from the list's own handling.
            return true;
        }
        return false;
    }
}
