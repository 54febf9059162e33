/*
 * Vertical container with exactly two children, a BaseHeaderView and a content view, that hides
 * the header above the top with a negative top padding and reveals it by scrolling to negative Y
 * values. Touch handling intercepts vertical drags while pulling is enabled, moves the view with
 * pullBy during the drag, records on release whether the gesture counts as up or down, and, if a
 * drag was in progress, animates to 0 or -parentHeight with SmoothScrollRunnable. Both the drag
 * and the animation push the distance and the RESET or ARRIVED_LIST_HEIGHT states to the header,
 * and scroll changes can fade an optional title view.
 */
package com.tormedex.view.shelf.pull;

import app.util.FeatureSwitch;
import app.util.SpUtil;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

import com.tormedex.lib.utils.ALog;
import com.tormedex.view.shelf.ShelfTitleView;

/**
 * 文件名：PullView
 * 功能描述：书架下拉布局
 */
public class PullView extends LinearLayout{

    /**
     * Default divisor for finger travel in pullBy; 1.0 moves the view one pixel per pixel of
     * finger movement.
     */
    private static final float OFFSET_RADIO = 1.0f;

    public boolean dragging = false;
    public float lastTouchY;
    public float downY;

    public boolean pullEnabled;

    public boolean managerStatus;//是否是管理模式
    public float offsetRatio = OFFSET_RADIO;

    public boolean pullUp;
    public View contentView;
    public ShelfTitleView titleView;
    public BaseHeaderView headerView;

    public SmoothScrollRunnable scrollAnimator;

    public OnPullDownChangeListener pullListener;//拉动监听类

    public boolean showStatus;//显示状态（true：显示 false：隐藏）
    public int parentHeight;//父容器的高度
    public int contentOffset;//下拉的高度
    public int titleHeight;//标题的高度

    public PullView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(LinearLayout.VERTICAL);
    }

    private void setTint(float alpha) {
        if (titleView != null) {
            titleView.setTint(alpha);
        }
    }

    /**
     * 直接让指定的headView显示
     */
    public void show() {
        ALog.d("show");
        // A duration of 1 ms instead of 0 keeps the animated path, so header progress and states
        // are reported: the runnable's first run only records the start time, and the next run, 16
        // ms later, already lands on -parentHeight.
        animateScrollTo(-parentHeight, 1L, 0L);
    }

    /**
     * 平滑移动指定高度
     *
     * @param y 要移动的位置
     */
    public final void smoothScrollTo(int y) {
        animateScrollTo(y, getSmoothScrollDuration(), 0L);
    }

    public long getSmoothScrollDuration(){
        return 200L;
    }

    public final void animateScrollTo(int y, long duration, long delayMillis) {
        if(null != scrollAnimator) {
            scrollAnimator.cancel();
        }
        // showStatus becomes false only for a target of 0, the collapsed position; any other
        // target, -parentHeight included, counts as shown.
        showStatus = y == 0 ? false : true;

        // When the view already sits at y no runnable is created or posted, so header states are
        // not re-sent for that call.
        boolean post = getScrollY() != y;
        if (post){
            scrollAnimator = new SmoothScrollRunnable(getScrollY(), y, duration);
        }
        if(post) {
            if(delayMillis > 0L) {
                postDelayed(scrollAnimator, delayMillis);
            } else {
                post(scrollAnimator);
            }
        }
    }

    public final void setupLayoutListener() {
        // Runs once after the first global layout, when the children have measured sizes: it
        // computes parentHeight and the padding, jumps to the expanded position, refreshes the
        // tint, then removes itself so later layouts do not repeat this.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                refreshLayout(PullView.this);
                show();
                refreshTint(PullView.this);
                PullView.this.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
    }

    public int getParentViewSize() {
        return parentHeight;
    }

    public boolean getShowStatus() {
        return showStatus;
    }

    public boolean isManagerStatus() {
        return managerStatus;
    }

    public boolean isPullUp() {
        return pullUp;
    }

    public boolean isPullEnabled() {
        return pullEnabled;
    }

    /**
     * Pulling is allowed while the header is partly revealed (scrollY < 0), or at rest at 0 only
     * for a downward finger move; e.g. at scrollY 0 an offset of -3 is rejected, at scrollY -40 it
     * is accepted.
     */
    public boolean isPullable(float offset) {
        int scrollY = getScrollY();
        return scrollY < 0 || scrollY == 0 && offset > 0;
    }

    public void pullBy(float offset) {
        int scrollY = getScrollY();
        // An upward move that would pass the rest position clamps to 0; e.g. scrollY -10 and
        // offset -15 give -10 + 15 = 5 >= 0, so the view snaps to 0 rather than 5 and the header
        // is reset with progress 0.
        if(offset < 0 && scrollY - offset >= 0) {
            //绑定上部区域的状态
            scrollTo(0, 0);
            if(headerView != null && PullView.getContentOffset(PullView.this) != 0) {
                headerView.setState(BaseHeaderView.State.RESET);
                headerView.onScrollProgress(0, isPullUp());
            }
        } else {
            // A downward finger move (positive offset) scrolls to a more negative Y, revealing the
            // header; the overridden scrollTo caps the result at -parentHeight.
            scrollBy(0, -(int) offset);
            int y = Math.abs(getScrollY());
            //绑定下滑拉动过程中状态
            if(headerView != null && contentOffset != 0) {
                // setState ignores repeats, so ARRIVED_LIST_HEIGHT reaches the header once per
                // arrival even though every further move lands here.
                if(y >= parentHeight) {
                    headerView.setState(BaseHeaderView.State.ARRIVED_LIST_HEIGHT);
                    setOffsetRadio(1.0F);
                } else {
                    setOffsetRadio(1.0F);
                }

                headerView.onScrollProgress(y, isPullUp());
            }
        }
    }

    public final void setContentHeight(int width, int height) {
        LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
        // Requesting layout only when the height differs keeps repeated onSizeChanged calls with
        // the same size from re-requesting layout.
        if(lp.height != height) {
            lp.height = height;
            contentView.requestLayout();
        }
    }

    public final void updateTint() {
        int scrollY = getScrollY();
        float tintAlpha = 0.0F;
        if (titleView != null && titleHeight > 0) {
            // Within the first titleHeight pixels of reveal the alpha falls linearly from 1 to 0;
            // e.g. titleHeight 100 and scrollY -25 give 255 - 25 * 255 / 100 = 191.25, so alpha
            // 0.75. A reveal beyond titleHeight leaves alpha 0, and a positive scrollY gives 1.
            if (scrollY <= 0 && -scrollY <= titleHeight) {
                float offset = 255.0F - Math.abs(scrollY) * 255.0F / (float) titleHeight;
                ALog.d("offset:" + offset);
                if(offset > 255.0F) {
                    offset = 255.0F;
                }

                if(offset < 0.0F) {
                    offset = 0.0F;
                }

                tintAlpha = offset / 255.0F;
            } else if (scrollY > 0 || -scrollY <= titleHeight) {
                tintAlpha = 1.0F;
            }

            setTint(tintAlpha);
        }
    }

    public void restorePosition() {
        // pullUp is set by onTouchEvent on release: up collapses the header to 0, otherwise it
        // expands to -parentHeight.
        if(isPullUp()) {
            smoothScrollTo(0);
        } else {
            smoothScrollTo(-parentHeight);
        }

    }

    public final void updateSizes() {
        if(titleView != null) {
            titleHeight = titleView.getMeasuredHeight();
        }

        // Heights come from the header minus the title height (0 without a measured title); the
        // negative top padding of parentHeight lifts the header out of view, so scrolling to
        // -parentHeight shows it exactly.
        parentHeight = headerView.getParentViewSize() - titleHeight;
        contentOffset = headerView.getContentViewSize() - titleHeight;
        setPadding(getPaddingLeft(), -parentHeight, getPaddingRight(), 0);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Enforces the layout shape: child 0 must be a BaseHeaderView and child 1 the content,
        // otherwise inflation throws.
        if(getChildCount() != 2) {
            throw new IllegalStateException("布局只能为两个，包含header和content");
        } else {
            View mHeaderView = getChildAt(0);
            if(mHeaderView == null) {
                throw new IllegalStateException("header不能为空");
            } else if(mHeaderView instanceof BaseHeaderView) {
                headerView = (BaseHeaderView) mHeaderView;
                contentView = getChildAt(1);
                if(contentView == null) {
                    throw new IllegalStateException("contentView不能为空");
                } else {
                    setupLayoutListener();
                }
            } else {
                throw new IllegalStateException("布局只能为两个，header必须为BaseHeaderView");
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if(!isPullEnabled()) {
            return false;
        } else {
            int action = event.getAction();
            // UP and CANCEL end any drag and never intercept.
            if(action != MotionEvent.ACTION_CANCEL && action != MotionEvent.ACTION_UP) {
                // Once a drag is detected, later moves are intercepted without re-checking, so the
                // children stop receiving them.
                if(action != MotionEvent.ACTION_DOWN && dragging) {
                    return true;
                } else {
                    switch (action) {
                        case MotionEvent.ACTION_DOWN:
                            lastTouchY = event.getY();
                            downY = event.getY();
                            dragging = false;
                            break;
                        case MotionEvent.ACTION_MOVE:
                            float offsetY = event.getY() - lastTouchY;
                            lastTouchY = event.getY();
                            if(isPullEnabled()) {
                                // A move intercepts only when it exceeds half a pixel and
                                // isPullable accepts it; the listener is told about pullability on
                                // each such move, even when dragging stays false.
                                dragging = (offsetY > 0.5F || offsetY < -0.5F) && isPullable(offsetY) ? true : false;//查看如果dragging变化
                                if(pullListener != null) {
                                    pullListener.onPullDownChanged(isPullable(offsetY));
                                }
                            }
                    }

                    return dragging;
                }
            } else {
                dragging = false;
                return false;
            }
        }
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        // The tint follows every scroll change, but only when the feature is supported and the
        // user setting is on.
        if (FeatureSwitch.isShelfTitleTintSupported()) {//上拉变色
            if (SpUtil.getInstance(getContext()).isShelfTitleTintEnabled()) {
                updateTint();
            }
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Sizes and padding are recomputed before the content takes this view's height; the posted
        // requestLayout runs after the current pass so the new values are laid out again.
        updateSizes();
        setContentHeight(w, h);
        post(new Runnable() {
            @Override
            public void run() {
                requestLayout();
            }
        });
    }

    //放开
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = event.getY();
                downY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float offsetY = event.getY() - lastTouchY;
                lastTouchY = event.getY();
                ALog.d("getScrollY()" + getScrollY() + ";parentViewSize:" + parentHeight);
                // When the reveal already exceeds parentHeight the move is consumed without
                // calling pullBy.
                if (getScrollY() < 0 && -getScrollY() > parentHeight) {
                    ALog.d("ACTION_MOVE:true");
                    return true;
                } else {
                    if (isPullEnabled() && isPullable(offsetY)) {
                        // offsetRatio divides finger travel, so a ratio of 2 would move the view
                        // half as far; pullBy sets it back to 1 whenever it updates the header.
                        pullBy(offsetY / offsetRatio);//设置不同的拉动速度
                        return true;
                    } else {
                        dragging = false;
                        return false;
                    }
                }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                //处理上下拉事件
                float offsetY1 = event.getY() - downY;
                if (offsetY1 > 0) {
                    if (offsetY1 > parentHeight * 1.0f / 4.0f || (getScrollY() < 0 && -getScrollY() >= parentHeight)) {
                        setUp(false);
                    } else {
                        setUp(true);
                    }
                } else {
                    if (Math.abs(offsetY1) > parentHeight * 1.0f / 4.0f) {
                        setUp(true);
                    } else {
                        setUp(false);
                    }
                }
                // Only a real drag animates on release, and only while the header is partly
                // revealed, since isPullable(0) is true just for scrollY < 0.
                if (dragging) {
                    dragging = false;
                    if(isPullable(0)) {
                        restorePosition();
                        return true;
                    }
                }
                return false;
        }
        return false;
    }

    @Override
    public void scrollTo(int x, int y) {
        // 在管理模式下scrollTo、scrollBy不起作用
        if(isManagerStatus()) {
            return;
        }
        // 滑动距离不超过parentHeight
        if(y < -parentHeight) {
            y = -parentHeight;
        }
        super.scrollTo(x, y);
    }

    public void setManagerStatus(boolean managerStatus) {
        this.managerStatus = managerStatus;
    }

    public void setOffsetRadio(float offsetRadio) {
        offsetRatio = offsetRadio;
    }

    public void setOnPullDownChangeListener(OnPullDownChangeListener listener) {
        pullListener = listener;
    }

    public void setPullEnabled(boolean pullEnabled) {
        this.pullEnabled = pullEnabled;
    }

    public void setTitleView(ShelfTitleView view) {
        titleView = view;
    }

    public void setUp(boolean up) {
        pullUp = up;
    }

    /**
     * 拉动监听类
     */
    public interface OnPullDownChangeListener {
        /**
         * 上拉或者下拉开始
         */
        void onPullDownChanged(boolean pullUp);
    }

    //上下的变化刷新
    public static void refreshTint(PullView pullView) {
        pullView.updateTint();
    }

    public static void refreshLayout(PullView pullView) {
        pullView.updateSizes();
    }

    public static int getParentHeight(PullView pullView) {
        return pullView.parentHeight;
    }

    public static BaseHeaderView getHeaderView(PullView view) {
        return view.headerView;
    }

    public static int getContentOffset(PullView view) {
        return view.contentOffset;
    }

    /**
     * Animates scrollY from startY to endY in steps posted every 16 ms with a decelerating curve,
     * reporting progress to the header and setting RESET at 0 and ARRIVED_LIST_HEIGHT at
     * parentHeight.
     */
    public final class SmoothScrollRunnable implements Runnable {

        public final Interpolator interpolator;
        public final int startY;
        public final int endY;
        public final long duration;
        public boolean running = true;
        public long startTime = -1L;
        public int currentY = -1;

        public SmoothScrollRunnable(int startY, int endY, long duration) {
            this.startY = startY;
            this.endY = endY;
            this.duration = duration;
            interpolator = new DecelerateInterpolator();
        }

        public void cancel() {
            running = false;
            PullView.this.removeCallbacks(this);
        }

        @Override
        public void run() {
            // A zero or negative duration jumps straight to endY without any header updates or
            // reposting.
            if(duration <= 0L) {
                PullView.this.scrollTo(0, endY);
                return;
            } else {
                // The first run only records the start time; movement begins on the next posted
                // run.
                if(startTime == -1L) {
                    startTime = System.currentTimeMillis();
                } else {
                    // Elapsed time is scaled to 0..1000; e.g. 100 ms of a 200 ms run gives 500,
                    // and DecelerateInterpolator maps 0.5 to 1 - (1 - 0.5)^2 = 0.75, so from 0 to
                    // -400 deltaY = round(400 * 0.75) = 300 and currentY = -300.
                    long normalized = Math.max(Math.min((System.currentTimeMillis() - startTime) * 1000L / duration, 1000L), 0L);
                    int deltaY = Math.round((startY - endY) * interpolator.getInterpolation(normalized / 1000.0F));
                    currentY = startY - deltaY;
                    PullView.this.scrollTo(0, currentY);
                    //绑定下滑拉动过程中状态

                    if(null != headerView && contentOffset != 0){
                        headerView.onScrollProgress(Math.abs(currentY), PullView.this.isPullUp());

                        if(currentY == 0) {
                            headerView.setState(BaseHeaderView.State.RESET);
                        }

                        if(Math.abs(currentY) == PullView.getParentHeight(PullView.this)) {
                            headerView.setState(BaseHeaderView.State.ARRIVED_LIST_HEIGHT);
                        }
                    }
                }

                // Reposting stops once currentY reaches endY or cancel clears running; cancel also
                // removes any pending post.
                if(running && endY != currentY) {
                    PullView.this.postDelayed(this, 16L);
                }
            }
        }
    }
}
