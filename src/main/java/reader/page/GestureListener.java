/*
 * Callbacks for the gestures TouchGestureDetector recognizes, which passes each one the latest
 * event copy and the point where the touch went down.
 */
package reader.page;

import android.view.MotionEvent;

public interface GestureListener {

    void onClick(MotionEvent event, int x, int y);

    void onMove(MotionEvent event, int x, int y);

    void onLongPress(MotionEvent event, int x, int y);

    void onUp(MotionEvent event, int x, int y);

    void onLongPressUp(MotionEvent event, int x, int y);

    void onDragStart(MotionEvent event, int x, int y);

    void onLongPressDrag(MotionEvent event, int x, int y);
}
