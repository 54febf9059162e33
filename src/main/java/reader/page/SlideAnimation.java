/*
 * Auto-scrolls the page as a moving horizontal seam. The back bitmap is drawn above the seam and
 * the current bitmap below it, with a gradient shadow on each side. On every draw while the ticker
 * is running, curOffset grows by speed. When the seam reaches viewHeight - endMargin, the page is
 * turned and the seam restarts at startOffset. A touch pauses the ticker, dragging shifts the seam
 * through moveDelta, and onTouchUp folds that delta into curOffset and resumes.
 */
package reader.page;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.widget.Scroller;

import reader.ConfigHelper;
import reader.LayoutMetrics;
import app.reader.popup.ReaderView;
import app.util.DensityUtils;

public class SlideAnimation extends PageAnimation {
    public AnimationTicker ticker;
    public int startOffset;
    public int endMargin;
    /**
     * Becomes 1 once queryNext has returned true in the current pass, which stops further calls;
     * each page turn resets it to 0.
     */
    public int edgeState = 0;
    public int curOffset;
    /**
     * The pending drag shift, added to curOffset only when drawing, until onTouchUp commits it.
     */
    public int moveDelta;
    public int shadowSize = 0;
    public float speed = 1.0F;
    public int viewHeight = 0;
    public Rect srcRect = null;
    public Rect dstRect = null;
    public GradientDrawable topShadow;
    public GradientDrawable bottomShadow;

    public SlideAnimation(ReaderView pageView) {
        super(pageView);
        animStyle = 6;
        LayoutMetrics layoutInfo = new LayoutMetrics(pageView.getContext(), pageView.getViewWidth(), pageView.getViewHeight());
        startOffset = layoutInfo.topOffset;
        endMargin = layoutInfo.navHeight;
        viewHeight = pageView.getViewHeight();
        srcRect = new Rect();
        dstRect = new Rect();
        curOffset = startOffset;
        shadowSize = DensityUtils.dpToPx(pageView.getContext(), 3.5F);
        int[] order = new int[] {0X88333333, 0X77333333, 0X66333333, 0X55333333, 0X44333333, 0X33333333, 0X22333333, 0X11333333, 0X00333333};
        topShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, order);
        order = new int[] {0X66FDFDFD, 0X55FDFDFD, 0X44FDFDFD, 0X33FDFDFD, 0X22FDFDFD, 0X11FDFDFD, 0X00FDFDFD};
        bottomShadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, order);
        // The speed level maps linearly to dp per frame, so level 0 gives 0.1 dp and level 2 gives
        // 0.5 dp, which is then converted to pixels for this screen.
        float speedRatio = ConfigHelper.getInstance(pageView.getContext()).getSpeedLevel() * 0.2F + 0.1F;
        speed = DensityUtils.dpToPx(pageView.getContext(), speedRatio);
        updateContainer();
        getRenderManager().setDirty(false);
        ticker = new AnimationTicker(this, 18);
        ticker.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        ticker.stop();
    }

    @Override
    public void onTouchMove(MotionEvent event, int dx, int dy) {
        recordTouch(event);
        // h is the signed vertical distance from the y argument to the current touch, and it is
        // negative when the finger is above that point.
        int h = touchY - dy;
        moveDelta = h;
        // Keep the dragged offset between the top offset and the bottom margin
        if (h <= 0) {
            // Crossing a limit snaps the seam to that limit and drops the delta. For example, with
            // startOffset 50 and curOffset 80, h = -40 reaches 40, so curOffset becomes 50 and
            // moveDelta becomes 0.
            if (curOffset + h <= startOffset) {
                moveDelta = 0;
                curOffset = startOffset;
            }
        } else {
            if (curOffset + h >= viewHeight - endMargin) {
                moveDelta = 0;
                curOffset = viewHeight - endMargin;
            }
        }
        requestRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        ticker.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        ticker.pause();
    }

    @Override
    public void onTouchUp(MotionEvent event, int dx, int dy) {
        // onTouchMove has already clamped the sum at whichever limit the drag crossed, so it is
        // committed as is. Resuming the ticker undoes the pause from onTouchDown.
        curOffset += moveDelta;
        moveDelta = 0;
        requestRefresh();
        ticker.resume();
    }

    @Override
    public void computeScroll(Scroller scroller) {
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Advancing inside onDraw ties the scroll rate to redraws, which the ticker requests every
        // 18 ms while it is not paused.
        if (!ticker.isPaused()) {
            advanceOffset();
        }
        int offset = curOffset + moveDelta;
        canvas.clipRect(0, 0, pageView.getViewWidth(), pageView.getViewHeight());
        // Bitmap rectangles exclude their bottom edge. For example, offset 300 shows back-bitmap
        // rows 0 to 299 and current-bitmap rows from 300 down to the view height.
        if (hasBackBitmap()) {
            srcRect.set(0, offset, pageView.getViewWidth(), pageView.getViewHeight());
            dstRect.set(0, offset, pageView.getViewWidth(), pageView.getViewHeight());
            canvas.drawBitmap(getCurrentBitmap(), srcRect, dstRect, null);
            srcRect.set(0, 0, pageView.getViewWidth(), offset);
            dstRect.set(0, 0, pageView.getViewWidth(), offset);
            canvas.drawBitmap(getBackBitmap(), srcRect, dstRect, null);
        } else {
            srcRect.set(0, 0, pageView.getViewWidth(), pageView.getViewHeight());
            dstRect.set(0, 0, pageView.getViewWidth(), pageView.getViewHeight());
            canvas.drawBitmap(getCurrentBitmap(), srcRect, dstRect, null);
        }
        // Each shadow is shadowSize (3.5 dp) tall; the first lies just below the seam and the
        // second just above it.
        topShadow.setBounds(0, offset, pageView.getViewWidth(), shadowSize + offset);
        topShadow.draw(canvas);
        bottomShadow.setBounds(0, offset - shadowSize, pageView.getViewWidth(), offset);
        bottomShadow.draw(canvas);
    }

    /**
     * Moves the offset down by the current speed; on reaching the bottom it switches to the next page
     * or reports the end of the book.
     */
    public final void advanceOffset() {
        // The compound assignment narrows curOffset + speed back to int and drops any fraction, so
        // 100 + 2.5 becomes 102.
        curOffset += speed;
        int offset = curOffset + moveDelta;
        // If queryNextPage reports no following page, the listener hears of the book's end and the
        // ticker pauses, which stops advancing until something resumes or restarts it.
        if (offset >= viewHeight - endMargin) {
            boolean hasNext = queryNextPage(false);
            moveDelta = 0;
            curOffset = startOffset;
            edgeState = 0;
            if (!hasNext) {
                getReaderListener().onBookEnd();
                ticker.pause();
            }
        } else if (offset >= startOffset && edgeState != 1) {
            edgeState = queryNext(false) ? 1 : 0;
        }
    }

    @Override
    public void onTouchDown(MotionEvent event, int dx, int dy) {
        recordTouch(event);
        // Pausing freezes advanceOffset, so the seam moves only with the drag.
        ticker.pause();
    }

    @Override
    public void onLeftClick(MotionEvent event, int dx, int dy) {
    }

    @Override
    public void onSpeedChanged(float currentSpeed) {
        super.onSpeedChanged(currentSpeed);
        // Negative speeds are treated as 0, which gives the minimum 0.1 dp step. start also clears
        // a pause, such as the one set at the end of the book.
        if (currentSpeed < 0) {
            currentSpeed = 0;
        }
        float speedRatio = currentSpeed * 0.2F + 0.1F;
        speed = DensityUtils.dpToPx(pageView.getContext(), speedRatio);
        ticker.start();
    }

    @Override
    public void onClick(MotionEvent event, int dx, int dy) {
    }
}
