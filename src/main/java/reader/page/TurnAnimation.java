package reader.page;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.widget.Scroller;

import app.reader.popup.ReaderView;

/**
 * Base of the sideways page turns: a drag or a tap on the left or right third moves the page
 * between the current bitmap and the back bitmap (the page turned to), then turns the reader's
 * page once the move ends. Subclasses only draw a given moment of the move.
 */
public abstract class TurnAnimation extends PageAnimation {

    public static final int IDLE = 0;
    public static final int DRAGGING = 1;
    public static final int SETTLING = 2;

    /** Turning back to the page before. */
    public boolean upwards;
    /** Whether the running move ends with the page turned (false: it springs back). */
    public boolean willTurn;
    /** How far the move has come, in pixels: 0 to -width turning forward, 0 to width turning back. */
    public float offset;

    public TurnAnimation(ReaderView readerView, int style) {
        super(readerView);
        animStyle = style;
    }

    public int getWidth() {
        return pageView.getViewWidth();
    }

    /**
     * Draws the moment of the move at offset, with current the page left and back the page
     * turned to.
     */
    public abstract void drawTurn(Canvas canvas, Bitmap current, Bitmap back, float offset, boolean upwards);

    /**
     * Puts the page turned to into the back bitmap. At the end of the chapter with no next one
     * ready, the reader is told the book ended.
     */
    public boolean prepare(boolean up) {
        boolean ready = queryNext(up);
        if (!ready && !up) {
            getReaderListener().onBookEnd();
        }
        return ready;
    }

    /**
     * A turn from a tap: forward (tap on the right) or back (tap on the left).
     */
    public void turn(boolean up) {
        if (state != IDLE) {
            finish();
        }
        if (!prepare(up)) {
            return;
        }
        upwards = up;
        offset = 0;
        willTurn = true;
        updateContainer();
        settle();
    }

    /**
     * Plays the rest of the move to its end (turned or sprung back).
     */
    public void settle() {
        float target = willTurn ? (upwards ? getWidth() : -getWidth()) : 0;
        state = SETTLING;
        if (duration <= 0 || target == offset) {
            finish();
            return;
        }
        startScroll((int) offset, 0, (int) (target - offset), 0);
    }

    /**
     * Ends the move: the reader turns its page if the move was a turn, and the page layer shows
     * again.
     */
    public void finish() {
        boolean turn = state != IDLE && willTurn;
        state = IDLE;
        offset = 0;
        if (getAnim() != null && !getAnim().getScroller().isFinished()) {
            getAnim().getScroller().abortAnimation();
        }
        if (turn) {
            queryNextPage(upwards);
        }
        resetContainer();
        requestRefresh();
    }

    @Override
    public void onTouchDown(MotionEvent event, int x, int y) {
        if (state == SETTLING) {
            finish();
        }
        state = IDLE;
    }

    @Override
    public void onTouchMove(MotionEvent event, int x, int y) {
        recordTouch(event);
        int dx = touchX - x;
        if (state == IDLE) {
            if (Math.abs(dx) <= stepSize) {
                return;
            }
            upwards = dx > 0;
            if (!prepare(upwards)) {
                return;
            }
            state = DRAGGING;
            updateContainer();
        }
        if (state == DRAGGING) {
            offset = upwards ? Math.max(0, Math.min(getWidth(), dx)) : Math.max(-getWidth(), Math.min(0, dx));
            requestRefresh();
        }
    }

    @Override
    public void onTouchUp(MotionEvent event, int x, int y) {
        if (state != DRAGGING) {
            return;
        }
        willTurn = Math.abs(offset) > getWidth() / 5f;
        settle();
    }

    /**
     * A tap on the left third turns back.
     */
    @Override
    public void onLeftClick(MotionEvent event, int x, int y) {
        turn(true);
    }

    /**
     * A tap on the right third turns forward.
     */
    @Override
    public void onClick(MotionEvent event, int x, int y) {
        turn(false);
    }

    @Override
    public void computeScroll(Scroller scroller) {
        if (state != SETTLING) {
            return;
        }
        if (scroller.computeScrollOffset()) {
            offset = scroller.getCurrX();
            requestRefresh();
        } else {
            finish();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        Bitmap current = getCurrentBitmap();
        if (current == null) {
            return;
        }
        if (state == IDLE || !hasBackBitmap()) {
            canvas.drawBitmap(current, 0, 0, null);
            return;
        }
        drawTurn(canvas, current, getBackBitmap(), offset, upwards);
    }

    @Override
    public void onStop() {
        if (state != IDLE) {
            finish();
        }
    }
}
