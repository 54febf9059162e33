package reader.page;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.widget.Scroller;

import app.reader.popup.ReaderView;
import app.util.DensityUtils;
import reader.ConfigHelper;

/**
 * Vertical scrolling, pages one below the other. Style 5 scrolls by dragging, and a tap on the
 * left or right third scrolls by one page. Style 4 (auto read) scrolls by itself, speed set by the
 * auto read speed; a touch holds it and a drag moves it. The page above or below the current one
 * is kept in the back bitmap; once a page has scrolled out, the reader turns to the next one.
 */
public class ScrollAnimation extends PageAnimation {

    public final boolean autoScroll;
    public AnimationTicker ticker;
    /** How far the current page has scrolled up, in pixels; below 0 the page before shows above it. */
    public float offset;
    /** What the back bitmap holds: 1 the next page, -1 the page before, 0 nothing usable. */
    public int backSide;
    public float lastY;
    public int lastScrollY;
    public boolean scrolling;
    public float speed;

    public ScrollAnimation(ReaderView readerView, boolean autoScroll) {
        super(readerView);
        this.autoScroll = autoScroll;
        animStyle = autoScroll ? 4 : 5;
        duration = 400;
        updateContainer();
        if (autoScroll) {
            onSpeedChanged(ConfigHelper.getInstance(readerView.getContext()).getSpeedLevel());
        }
    }

    public int getHeight() {
        return pageView.getViewHeight();
    }

    /**
     * Moves by dy pixels (positive: on down the text), turning pages as they scroll out. At the
     * first or last page the move stops there; false when it had to stop.
     */
    public boolean scrollBy(float dy) {
        offset += dy;
        int height = getHeight();
        if (height <= 0) {
            offset = 0;
            return false;
        }
        while (true) {
            if (offset > 0) {
                if (backSide != 1) {
                    if (!queryNext(false)) {
                        offset = 0;
                        backSide = 0;
                        return false;
                    }
                    backSide = 1;
                }
                if (offset < height) {
                    return true;
                }
                queryNextPage(false);
                offset -= height;
                backSide = 0;
            } else if (offset < 0) {
                if (backSide != -1) {
                    if (!queryNext(true)) {
                        offset = 0;
                        backSide = 0;
                        return false;
                    }
                    backSide = -1;
                }
                if (offset > -height) {
                    return true;
                }
                queryNextPage(true);
                offset += height;
                backSide = 0;
            } else {
                return true;
            }
        }
    }

    @Override
    public void onTouchDown(MotionEvent event, int x, int y) {
        stopScroll();
        lastY = y;
        if (ticker != null) {
            ticker.pause();
        }
    }

    @Override
    public void onTouchMove(MotionEvent event, int x, int y) {
        float eventY = event.getY();
        scrollBy(lastY - eventY);
        lastY = eventY;
        requestRefresh();
    }

    @Override
    public void onTouchUp(MotionEvent event, int x, int y) {
        if (ticker != null) {
            ticker.resume();
        }
    }

    /**
     * A tap on the left third scrolls back one page.
     */
    @Override
    public void onLeftClick(MotionEvent event, int x, int y) {
        scrollPage(-1);
    }

    /**
     * A tap on the right third scrolls on one page; at the end of the book the reader is told.
     */
    @Override
    public void onClick(MotionEvent event, int x, int y) {
        if (offset >= 0 && backSide != 1 && !queryNext(false)) {
            getReaderListener().onBookEnd();
            return;
        }
        scrollPage(1);
    }

    public void scrollPage(int direction) {
        stopScroll();
        scrolling = true;
        lastScrollY = 0;
        startScroll(0, 0, 0, direction * getHeight());
    }

    public void stopScroll() {
        if (scrolling && getAnim() != null) {
            getAnim().getScroller().abortAnimation();
        }
        scrolling = false;
    }

    @Override
    public void computeScroll(Scroller scroller) {
        if (!scrolling) {
            return;
        }
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            if (!scrollBy(y - lastScrollY)) {
                scroller.abortAnimation();
                scrolling = false;
            }
            lastScrollY = y;
            requestRefresh();
        } else {
            scrolling = false;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (ticker != null && !ticker.isPaused() && !scrolling) {
            if (!scrollBy(speed)) {
                ticker.pause();
                getReaderListener().onBookEnd();
            }
        }
        Bitmap current = getCurrentBitmap();
        if (current == null) {
            return;
        }
        int height = getHeight();
        canvas.drawBitmap(current, 0, -offset, null);
        if (backSide != 0 && hasBackBitmap()) {
            canvas.drawBitmap(getBackBitmap(), 0, backSide > 0 ? height - offset : -height - offset, null);
        }
    }

    @Override
    public void onPause() {
        if (ticker != null) {
            ticker.pause();
        }
    }

    @Override
    public void onResume() {
        if (ticker != null) {
            ticker.resume();
        }
    }

    @Override
    public void onStop() {
        stopScroll();
        if (ticker != null) {
            ticker.stop();
        }
        resetContainer();
    }

    /**
     * Auto read speed level: level * 0.4 + 0.2 dp per frame.
     */
    @Override
    public void onSpeedChanged(float currentSpeed) {
        if (!autoScroll) {
            return;
        }
        speed = DensityUtils.dpToPxF(pageView.getContext(), Math.max(0, currentSpeed) * 0.4f + 0.2f);
        if (ticker == null) {
            ticker = new AnimationTicker(this, 18);
        }
        ticker.start();
    }
}
