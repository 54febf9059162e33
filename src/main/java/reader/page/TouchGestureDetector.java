/*
 * Turns a single touch stream into gestures for a GestureListener, always passing the latest event
 * copy and the down point rather than the current one. DOWN records the start, marks a click
 * pending and posts the long-press runnable after the system timeout. The first move past the slop
 * cancels that runnable, sends onDragStart and then sends onMove for that move and each later one.
 * If the long press has already fired, moves go to onLongPressDrag instead. UP or CANCEL ends the
 * gesture as a long-press up, a click or a plain up.
 */
package reader.page;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Turns raw touch events into click, drag, move and long-press callbacks.
 */
public class TouchGestureDetector {

    public View view;
    public GestureListener listener;
    public int touchSlop;
    public int longPressTimeout;
    public int downX;
    public int downY;
    public int lastY;
    public int lastX;
    public boolean clickPending;
    public LongPressRunnable longPressRunnable;
    public boolean longPressed;
    public MotionEvent lastEvent;

    public TouchGestureDetector(View view, GestureListener listener) {
        this.view = view;
        this.listener = listener;
        touchSlop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
        longPressTimeout = ViewConfiguration.getLongPressTimeout();
    }

    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction() & MotionEvent.ACTION_MASK;

        // Each call recycles the previous copy and keeps a fresh one, because the framework may
        // reuse the caller's event after this method returns.
        if (lastEvent != null) {
            lastEvent.recycle();
        }
        lastEvent = MotionEvent.obtain(event);
        int x = (int) event.getX();
        int y = (int) event.getY();
        lastX = x;
        lastY = y;

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                startLongPressTimer();
                clickPending = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (longPressed) {
                    dispatchLongPressUp(lastEvent, downX, downY);
                } else {
                    if (longPressRunnable != null) {
                        view.removeCallbacks(longPressRunnable);
                        longPressRunnable = null;
                    }
                    // The click survives only if no move went past the slop. For example, with a
                    // 16 px slop, a release 10 px away is a click and one 20 px away is an up.
                    if (clickPending) {
                        dispatchClick(lastEvent, downX, downY);
                    } else {
                        dispatchUp(lastEvent, downX, downY);
                    }
                }
                clickPending = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Movement beyond the touch slop counts as a drag
                boolean dragging =
                        Math.abs(lastX - downX) > touchSlop || Math.abs(lastY - downY) > touchSlop;

                // After a long press, moves within the slop are dropped and never start a drag.
                if (longPressed) {
                    if (dragging) {
                        dispatchLongPressMove(lastEvent, downX, downY);
                    }

                    return true;
                }

                // clickPending turning false means every later move is sent to onMove, even if it
                // comes back inside the slop.
                if (clickPending && dragging) {
                    if (longPressRunnable != null) {
                        view.removeCallbacks(longPressRunnable);
                    }
                    dispatchDragStart(lastEvent, downX, downY);
                    clickPending = false;
                }

                if (!clickPending) {
                    dispatchMove(lastEvent, downX, downY);
                }
                break;
        }

        return true;
    }

    public void dispatchClick(MotionEvent event, int downX, int downY) {
        if (listener != null) {
            listener.onClick(event, downX, downY);
        }
    }

    public void dispatchDragStart(MotionEvent event, int downX, int downY) {
        if (listener != null) {
            listener.onDragStart(event, downX, downY);
        }
    }

    public void dispatchUp(MotionEvent event, int downX, int downY) {
        if (listener != null) {
            listener.onUp(event, downX, downY);
        }
    }

    public void dispatchMove(MotionEvent event, int downX, int downY) {
        if (listener != null) {
            listener.onMove(event, downX, downY);
        }
    }

    public void startLongPressTimer() {
        // Clearing longPressed on each DOWN is what ends the last gesture's long-press state,
        // because UP leaves it set.
        longPressed = false;
        if (longPressRunnable == null) {
            longPressRunnable = new LongPressRunnable();
        }
        view.postDelayed(longPressRunnable, longPressTimeout);
    }

    public void dispatchLongPress(MotionEvent event, int downX, int downY) {
        if (listener != null) {
            listener.onLongPress(event, downX, downY);
        }
    }

    public void dispatchLongPressUp(MotionEvent event, int downX, int downY) {
        if (listener != null) {
            listener.onLongPressUp(event, downX, downY);
        }
    }

    /**
     * Runs on the view's thread after the timeout unless it is removed first. Setting longPressed
     * sends later MOVE and UP events down the long-press paths.
     */
    public class LongPressRunnable implements Runnable {

        @Override
        public void run() {
            dispatchLongPress(lastEvent, downX, downY);
            longPressed = true;
        }
    }

    public void dispatchLongPressMove(MotionEvent event, int downX, int downY) {
        if (listener != null) {
            listener.onLongPressDrag(event, downX, downY);
        }
    }
}
