/*
 * Plays a book-opening animation in a full-screen overlay window added through WindowManager, then
 * posts an event bus message when it ends; closing plays the reverse animation and posts a close
 * message. startOpenBookAnimation captures the source ImageView's drawable, size and window
 * position, and animListener finishes the work, with the opening flag choosing between open and
 * close handling. openCount tracks opens against closes: refused opens still increment it, closes
 * decrement it, and the animated close sends its message only when the count reaches 0 or below.
 * isOpen turns true only after an open animation ends, and startCloseBookAnimation animates only
 * while it is true.
 */
package app.widget;

import app.util.DeviceUtils;
import app.util.DeviceUtils2;
import app.util.FeatureSwitch;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tormedex.event.EventBusUtils;
import com.tormedex.lib.utils.ALog;
import com.tormedex.view.CustomAnimatinBookView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class BookOpenAnimator {

    //状态栏高度
    public int statusBarHeight;

    //动画view坐标数据
    public int[] screenLocation = new int[2];
    /**
     * Set in startOpenBookAnimation to the same array object as screenLocation, so later writes
     * into screenLocation also show up here; used as the close target when no source view is
     * passed.
     */
    public int[] windowLocation = new int[2];

    //源view和对应图片
    public ImageView sourceView = null;
    public Drawable sourceDrawable = null;

    //是否打开中
    public AtomicBoolean isOpen = new AtomicBoolean(false);
    /**
     * Net count of opens minus closes; resetState leaves it untouched, so it carries across
     * animations.
     */
    public AtomicInteger openCount = new AtomicInteger(0);

    /**
     * Stored by startCloseBookAnimation and sent by animListener only after the close animation
     * ends.
     */
    public int closeCode;
    public String closeTag;

    /**
     * Sent by animListener when the open animation ends; extras is the Bundle passed to
     * startOpenBookAnimation.
     */
    public int eventCode;
    public String eventTag;
    public Bundle extras;

    public Context context;
    public WindowManager windowManager;
    public FrameLayout container;
    public CustomAnimatinBookView animView;

    /**
     * resetState always sets this to null, so it only refers to an animator between setInstance
     * and the next reset.
     */
    public static volatile BookOpenAnimator instance;
    /**
     * The open animation sets isOpen and posts the open message once openCount reaches this value.
     */
    public int targetCount;
    /**
     * True while the open animation plays and false for the close animation; animListener uses it
     * to pick its branch.
     */
    public boolean opening;

    /**
     * Taken from the source view at open and reused for the close animation, so the book shrinks
     * back to the size it opened from.
     */
    public float viewWidth;
    public float viewHeight;
    /**
     * Reset at each open and close; the overlay's click handler measures from it.
     */
    public long openTime;

    public BookOpenAnimator(Context context) {
        this.context = context;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        excludedPages = new ArrayList<>();
        addExcludedPage();

        // A result of 0 means the platform dimen was not found, so 50 is used in its place.
        statusBarHeight = getStatusBarHeight(context);
        if (statusBarHeight <= 0) {
            statusBarHeight = 50;
        }
    }


    public static BookOpenAnimator getInstance() {
        return instance;
    }

    public static void setInstance(BookOpenAnimator instance) {
        BookOpenAnimator.instance = instance;
    }

    public String sourceTag = "";

    public String getSourceTag() {
        return sourceTag;
    }

    /**
     * Skipped when the context is restricted. Clearing container makes repeated calls do nothing,
     * and a removal failure is only logged.
     */
    public final synchronized void removeWindowView() {
        ALog.logInfo("BookView removeWindowView. mIsOpen.get()=" + isOpen.get());
        try {
            if (container != null && context != null && !context.isRestricted()) {
                windowManager.removeView(container);
                container = null;
            }
        } catch (Exception e) {
            ALog.logException(e);
        }
    }

    /**
     * Looks up the platform status_bar_height dimension by name and returns 0 when the resource id
     * is not found.
     */
    public final int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = 0;
        if (resourceId > 0) {
            height = context.getResources().getDimensionPixelSize(resourceId);
        }
        return height;
    }

    /**
     * 是否正在打开
     *
     * @return boolean
     */
    public AtomicBoolean getIsOpenAtomic() {
        return isOpen;
    }


    /**
     * 使用动画效果关闭
     *
     * @param sourceImageView 源ImageView
     * @param code            code
     * @param tag             tag
     */
    public synchronized void startCloseBookAnimation(ImageView sourceImageView, int code, String tag) {
        if (DeviceUtils.isBookAnimationDisabled() || DeviceUtils.isBookAnimationUnsupported()) {
            return;
        }
        ALog.logInfo("BookView startCloseBookAnimation. mIsOpen.get()=" + isOpen.get());
        this.closeCode = code;
        this.closeTag = tag;

        //内存不足时直接关闭
        if (DeviceUtils2.getMemorySize() < 512) {
            // A direct close still decrements openCount and sends the close message at once, with
            // no overlay animation.
            startCloseBookDirect(code, tag);
            return;
        }

        openTime = System.currentTimeMillis();
        // isOpen is set only when an open animation finished, so without a completed open no close
        // animation can play.
        if (isOpen.get()) {
            //重置
            resetState();

            if (sourceImageView != null) {
                sourceView = sourceImageView;
                sourceView.getLocationOnScreen(screenLocation);
            }

            // Reads the drawable of the new view when one was passed, otherwise the view kept from
            // the open.
            BitmapDrawable bd = (BitmapDrawable) sourceView.getDrawable();
            if (sourceImageView == null) {
                // With no new view, the close returns to the window position captured at open.
                screenLocation = windowLocation;
            } else {
                sourceView.getLocationInWindow(screenLocation);
            }

            // 播放动画
            opening = false;
            Bitmap bitmap = null;
            // Prefers the drawable captured at open over the current view's drawable.
            if (sourceDrawable != null) {
                bitmap = ((BitmapDrawable) sourceDrawable).getBitmap();
            } else if (bd != null) {
                bitmap = bd.getBitmap();
            }
            animView.startCloseAnimation(bitmap, screenLocation[0], getTargetY(), viewWidth, viewHeight, animListener);
        } else {
            // Nothing is open, so the close is counted and the leftover overlay is removed; no
            // close message is sent from here.
            openCount.decrementAndGet();
            removeWindowView();
        }
    }

    public synchronized void startCloseBookDirect(int code, String tag) {
        // Unlike the animated path, the message is sent whatever count this leaves.
        int count = openCount.decrementAndGet();
        ALog.logInfo("BookView startCloseBookDirect. mIsOpen.get()=" + isOpen.get() + " count=" + count);
        // 重置
        resetState();
        removeWindowView();
        EventBusUtils.sendMessage(code, tag, null);
    }

    /**
     * 使用动画效果开启
     *
     * @param sourceImageView 源ImageView
     * @param code            code
     * @param tag             tag
     */
    @SuppressLint("NewApi")
    public synchronized boolean startOpenBookAnimation(ImageView sourceImageView, int code, String tag, Bundle bundle, String bookId) {
        if (DeviceUtils.isBookAnimationDisabled() || DeviceUtils.isBookAnimationUnsupported()) {
            return false;
        }
        // A leftover overlay from an earlier animation is removed before a new one is added.
        if (container != null) {
            removeWindowView();
        }
        ALog.logInfo("BookView startOpenBookAnimation. mIsOpen.get()=" + isOpen.get());
        // A refused open still increments openCount, so the matching close decrement keeps the
        // count balanced.
        if (DeviceUtils2.getMemorySize() < 512 || sourceImageView == null || isOpen.get()) {
            int count = openCount.incrementAndGet();
            ALog.logInfo("BookView startOpenBookAnimation.count=" + count);
            return false;
        }

        openTime = System.currentTimeMillis();
        try {
            this.sourceTag = bookId;
            this.eventCode = code;
            this.eventTag = tag;
            this.extras = bundle;
            viewWidth = sourceImageView.getWidth();
            viewHeight = sourceImageView.getHeight();
            this.sourceView = sourceImageView;
            sourceDrawable = this.sourceView.getDrawable();
            container = new FrameLayout(context);
            // A full-screen application panel window in RGBA_8888 pixel format that covers the app
            // while the book animates.
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT,
                    0, 0,
                    WindowManager.LayoutParams.TYPE_APPLICATION_PANEL,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    PixelFormat.RGBA_8888);

            windowManager.addView(container, params);
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    // Taps in the first 3 seconds after openTime are consumed with no effect;
                    // later taps reset state and remove the overlay.
                    long timeGap = System.currentTimeMillis() - openTime;
                    if (timeGap > 3 * 1000) {
                        resetState();
                        removeWindowView();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            animView = new CustomAnimatinBookView(context);
            container.addView(animView);
            BitmapDrawable bd = (BitmapDrawable) sourceView.getDrawable();

            sourceView.getLocationInWindow(screenLocation);

            windowLocation = screenLocation;
            opening = true;
            animView.startOpenAnimation(bd, screenLocation[0], getTargetY(), viewWidth, viewHeight, animListener);
        } catch (Exception e) {
            resetState();
            removeWindowView();
            ALog.logException(e);
            return false;
        }
        return true;
    }

    public List<String> excludedPages;

    /**
     * For a brand:model key in excludedPages the status bar height is subtracted, e.g. a view at y
     * 300 with a 60 pixel bar is drawn at 240.
     */
    public final int getTargetY() {
        String key = FeatureSwitch.getBrand() + ":" + FeatureSwitch.getModel();
        if (excludedPages.contains(key)) {
            return screenLocation[1] - statusBarHeight;
        }
        return screenLocation[1];
    }

    public final void addExcludedPage() {
        excludedPages.add("ivvi:SK3-02");
    }

    /**
     * Clears the shared instance and isOpen but not openCount.
     */
    public final void resetState() {
        setInstance(null);
        isOpen.set(false);
    }

    /**
     * 动画效果监听
     */
    public Animation.AnimationListener animListener = new Animation.AnimationListener() {

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            if (opening) {
                // 开启
                int count = openCount.incrementAndGet();
                // Only at this count does the open count as finished and the open message go out.
                if (count >= targetCount) {
                    isOpen.set(true);
                    EventBusUtils.sendMessage(eventCode, eventTag, extras);
                }
            } else {
                // 关闭
                // 重置
                resetState();
                removeWindowView();
                // One animated open leaves the count at 1, and its close drops it to 0, which
                // clears sourceTag and sends the close message.
                int count = openCount.decrementAndGet();
                if (count <= 0) {
                    sourceTag = "";
                    EventBusUtils.sendMessage(closeCode, closeTag, null);
                }
            }
        }

    };

}
