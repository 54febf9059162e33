/*
 * Base class for page animations on a ReaderView. Subclasses implement the touch, scroll and draw
 * hooks. The shared helpers reach the view's animation layer, container, render manager and
 * listener through pageView on every call. startScroll and fling start motion on the animation
 * layer's Scroller and request a redraw, and they return early when that layer is null. The
 * lifecycle and speed hooks are empty here, so a subclass overrides only the ones it needs.
 */
package reader.page;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import listener.ReaderListener;
import app.layout.RenderManager;
import app.reader.popup.ReaderView;
import widget.ReaderAnim;
import widget.ReaderContainer;

public abstract class PageAnimation {

    public ReaderView pageView;
    public int state;
    public int duration;
    public int touchSlop;
    public int touchX;
    public int touchY;
    public int animStyle;
    public int stepSize;

    public PageAnimation(ReaderView readerView) {
        state = 0;
        // Milliseconds, used by startScroll.
        duration = 600;
        pageView = readerView;
        touchSlop = ViewConfiguration.get(readerView.getContext()).getScaledTouchSlop();
        // Integer division gives one eighth of the slop in pixels. For example, a slop of 16 gives
        // 2, and any slop under 8 gives 0.
        stepSize = touchSlop / 8;
    }

    public abstract void onTouchDown(MotionEvent event, int x, int y);

    public abstract void onTouchMove(MotionEvent event, int x, int y);

    public abstract void onTouchUp(MotionEvent event, int x, int y);

    public abstract void onLeftClick(MotionEvent event, int x, int y);

    public abstract void computeScroll(Scroller scroller);

    public abstract void onDraw(Canvas canvas);

    public abstract void onClick(MotionEvent event, int x, int y);

    public void setDuration(int duration) {
        this.duration = duration;
    }

    /**
     * Truncates the float coordinates to ints; SlideAnimation reads touchY after calling this.
     */
    public void recordTouch(MotionEvent event) {
        touchX = (int) event.getX();
        touchY = (int) event.getY();
    }

    /**
     * The force argument is ignored, and showPageAnimated always receives true.
     */
    public boolean queryPrev(boolean force) {
        return getContainer().showPageAnimated(true);
    }

    public boolean queryNextPage(boolean force) {
        return getContainer().turnPage(force);
    }

    public boolean queryNext(boolean force) {
        return getContainer().showPageAnimated(force);
    }

    public void requestRefresh() {
        getAnim().invalidateView();
    }

    public int getAnimVisibility() {
        return getAnim().getVisibility();
    }

    public ReaderAnim getAnim() {
        return pageView.getReaderAnim();
    }

    public ReaderContainer getContainer() {
        return pageView.getReaderContainer();
    }

    public void resetContainer() {
        getContainer().showPageLayer();
    }

    public void updateContainer() {
        getContainer().showAnimLayer();
    }

    public Bitmap getCurrentBitmap() {
        return getRenderManager().getCurrentBitmap();
    }

    public RenderManager getRenderManager() {
        return pageView.getRenderManager();
    }

    public Bitmap getBackBitmap() {
        return getRenderManager().getBackBitmap();
    }

    public ReaderListener getReaderListener() {
        return pageView.getReaderListener();
    }

    public boolean hasBackBitmap() {
        return getRenderManager().hasBackBitmap();
    }

    /**
     * Empty here; SlideAnimation overrides these three hooks to pause, resume and stop its ticker.
     */
    public void onPause() {
    }

    public void onResume() {
    }

    public void onStop() {
    }

    public void onSpeedChanged(float currentSpeed) {

    }

    public void startScroll(int startX, int startY, int dx, int dy) {
        if (getAnim() == null) {
            return;
        }
        Scroller scroller = getAnim().getScroller();
        // The duration field, 600 ms unless setDuration changed it, sets how long the scroll runs.
        // The redraw request follows so the new motion gets drawn.
        scroller.startScroll(startX, startY, dx, dy, duration);
        requestRefresh();
    }

    public void fling(int x, int y, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY) {
        if (getAnim() == null) {
            return;
        }
        Scroller scroller = getAnim().getScroller();
        // Unlike startScroll, the Scroller derives the duration from the velocity and keeps the
        // end point within the given min and max bounds.
        scroller.fling(x, y, velocityX, velocityY, minX, maxX, minY, maxY);
        requestRefresh();
    }
}
