/*
 * Hosts the reader page as two full-size child views: a page view with a stacked animation view
 * above it. Raw touches go through a TouchGestureDetector that calls back into this class as its
 * GestureListener. Each gesture is offered to the TextSelector first and reaches the animation
 * view only when the selector does not consume it. Most container and view methods forward to the
 * ReaderController or the DefaultLayoutCallback. While attached, a receiver feeds clock ticks and
 * battery state into the shared DrawParams and triggers redraws.
 */
package com.tormedex.reader.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.BatteryManager;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.tormedex.reader.model.AkDocInfo;
import com.tormedex.reader.model.DzSelection;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.List;

import n0.DefaultReaderListener;
import widget.ReaderAnim;
import widget.ReaderContainer;

import reader.page.CurlAnimation;
import reader.page.GestureListener;
import reader.page.PageAnimation;
import reader.page.ScrollAnimation;
import reader.page.SlideAnimation;
import reader.page.TouchGestureDetector;

import app.layout.BookLayout;
import app.layout.DefaultLayoutCallback;
import app.layout.LayoutPage;
import app.layout.ReaderController;
import app.layout.RenderManager;
import app.layout.TextSelector;

import listener.ReaderListener;
import listener.RenderState;

import reader.CharGlyph;
import reader.ConfigHelper;
import reader.DrawParams;
import reader.LayoutEvent;
import reader.LayoutInput;
import reader.LayoutMetrics;

import u0.BitmapUtil;
import com.tormedex.lib.utils.ALog;

import app.reader.popup.ReaderView;

public class DzReaderLayout extends FrameLayout implements GestureListener, ReaderContainer, ReaderView {

    public Bitmap copyrightImg;
    public TextSelector touchHelper;
    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * constructs the view.
     */
    public Handler mainHandler = new Handler();
    /**
     * Drawing parameters shared with the page renderer in dispatchDraw; the battery receiver
     * writes level and charging state here.
     */
    public DrawParams config = DrawParams.defaults();
    public int viewWidth;
    public int viewHeight;
    /**
     * Starts as a default listener and setReaderListener never stores null, so getReaderListener
     * can be called without a null check.
     */
    public ReaderListener readerListener = new DefaultReaderListener();
    public TouchGestureDetector gestureDetector;
    public DzPageView pageView;
    public DzAnimView animView;
    public RenderManager renderManager;
    public ReaderController readerController;
    public boolean longPressEnabled = true;
    public boolean traditionalChinese = false;
    /**
     * Holds the last synthetic event built by simulateTouch, so the delayed runnable can read the
     * up event after the method has returned.
     */
    public MotionEvent pendingTouchEvent;

    /**
     * Registered in onAttachedToWindow and removed in onDetachedFromWindow, so updates only arrive
     * while the view is on screen.
     */
    public BroadcastReceiver timeBatteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            if (Intent.ACTION_TIME_TICK.equals(action)) {//时间改变
                postInvalidate();
            } else if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {//现在电量是多少
                // The fallbacks 100 and -1 apply when the intent lacks the extra; a status of -1
                // matches neither charging constant, so charging becomes false.
                int level = 100;
                level = intent.getIntExtra("level", level);
                int status = -1;
                status = intent.getIntExtra("status", status);
                // A full battery counts as charging as well. For example, level 57 with status
                // FULL stores batteryLevel 57 and charging true.
                boolean isCharge = status == BatteryManager.BATTERY_STATUS_CHARGING ||
                        status == BatteryManager.BATTERY_STATUS_FULL;
                getConfig(DzReaderLayout.this).batteryLevel = level;
                getConfig(DzReaderLayout.this).charging = isCharge;
                postInvalidate();
            }
        }
    };
    public DefaultLayoutCallback defaultVoiceEvent;
    public RenderState ttsListener = new RenderState();

    public DzReaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public static DrawParams getConfig(DzReaderLayout layout) {
        return layout.config;
    }

    public static MotionEvent getPendingTouchEvent(DzReaderLayout layout) {
        return layout.pendingTouchEvent;
    }

    @Override
    public void applySelection(DzSelection dzSelection) {
        readerController.setSelectionAndRefresh(dzSelection);
    }

    @Override
    public boolean isInSelection(CharGlyph info) {
        LayoutPage layout = readerController.getCurrentLayout();
        // Returns false rather than throwing when there is no glyph or no current page layout.
        if (info == null || layout == null) {
            return false;
        }
        return layout.containsItem(info);
    }

    @Override
    public List<CharGlyph> getCharsInSelection(CharGlyph info) {
        return readerController.getFollowingElements(info);
    }

    @Override
    public CharGlyph[] getSelectionChars(DzSelection dzSelection) {
        return readerController.getSelectionRange(dzSelection);
    }

    @Override
    public boolean isSelectionActive() {
        // Selection is allowed only when long press is enabled and the current animation is none
        // of curl, slide or scroll; a null animation also passes, because instanceof is false for
        // null.
        if (longPressEnabled) {
            PageAnimation pageAnim = animView.getPageAnim();
            return !(pageAnim instanceof CurlAnimation ||
                    pageAnim instanceof SlideAnimation ||
                    pageAnim instanceof ScrollAnimation);
        }
        return false;
    }

    @Override
    public void setPage(BookLayout pageData, LayoutPage page) {
        pageView.setPage(pageData, page);
        postInvalidate();
    }

    @Override
    public LayoutEvent getSectionByIndex(int index) {
        return readerController.getPageForPosition(index);
    }

    @Override
    public DzSelection createSelection(CharGlyph info, CharGlyph info2) {
        return readerController.getSelectionBetween(info, info2);
    }

    @Override
    public DzSelection getSelectionAt(CharGlyph info) {
        return readerController.getSelection(info);
    }

    @Override
    public String getCharText(CharGlyph info) {
        return readerController.getText(info);
    }

    @Override
    public boolean isPageFlipping() {
        // Reports whether the text selector currently holds a selection.
        return touchHelper.hasSelection();
    }

    @Override
    public boolean getLongPressEnabled() {
        return longPressEnabled;
    }

    @Override
    public void copySelection(DzSelection dzSelection) {
        readerController.setSelection(dzSelection);
    }

    @Override
    public CharGlyph getCharAt(int x, int y) {
        return readerController.findElementAt(x, y);
    }

    @Override
    public boolean isPageViewVisible() {
        return pageView.hasVisibleView();
    }

    @Override
    public LayoutEvent getCurrentTtsSection() {
        return defaultVoiceEvent.createEvent();
    }

    @Override
    public LayoutEvent getSectionAt(CharGlyph info, boolean flag) {
        return readerController.getPageContent(info, flag);
    }

    @Override
    public void redrawPage() {
        defaultVoiceEvent.onFinish();
    }

    @Override
    public void openNextChapter() {
        readerController.reloadDoc();
    }

    @Override
    public boolean isTraditionalChineseEnable() {
        return traditionalChinese;
    }

    @Override
    public void showAnimLayer() {
        // Paired with showPageLayer: the animation layer is shown and touches on the page view are
        // switched off until the page layer is restored.
        animView.setVisibility(View.VISIBLE);
        pageView.setTouchEnabled(false);
    }

    @Override
    public ReaderContainer getReaderContainer() {
        return this;
    }

    @Override
    public View getMainView() {
        return this;
    }

    @Override
    public void setChapterEndView(View chapterEndView) {
        pageView.setChapterEndView(chapterEndView);
    }

    @Override
    public void resetTtsState() {
        // Fakes a short gesture near the right edge at mid-height, moving one pixel to the left.
        simulateTouch(viewWidth - 10, viewHeight / 2, -1);
    }

    @Override
    public void tapLeftEdge() {
        // Same gesture near the left edge, moving one pixel to the right.
        simulateTouch(10, viewHeight / 2, 1);
    }

    /**
     * Dispatches a down and a move event at once and the matching up event 100 ms later.
     */
    public final void simulateTouch(int x, int y, int dx) {
        long downTime = SystemClock.uptimeMillis();
        float fx = x;
        float fy = y;
        // The down event is dispatched immediately and the move is dispatched in the same call
        // with a timestamp 50 ms later, shifted horizontally by dx.
        dispatchTouchEvent(pendingTouchEvent = MotionEvent.obtain(downTime, downTime, MotionEvent.ACTION_DOWN, fx, fy, 0));
        dispatchTouchEvent(pendingTouchEvent = MotionEvent.obtain(50L + downTime, downTime, MotionEvent.ACTION_MOVE, x + dx, fy, 0));
        // The up event is only stored here; the posted runnable dispatches it after 100 ms, which
        // completes the gesture the detector saw begin.
        pendingTouchEvent = MotionEvent.obtain(downTime + 100L, downTime, MotionEvent.ACTION_UP, fx, fy, 0);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                DzReaderLayout layout = DzReaderLayout.this;
                layout.dispatchTouchEvent(getPendingTouchEvent(layout));
            }
        }, 100L);
    }

    @Override
    public List<CharGlyph> getCharsBetween(CharGlyph info1, int startIndex, int endIndex) {
        return readerController.collectElementsBetween(info1, startIndex, endIndex);
    }

    @Override
    public Handler getMainHandler() {
        return mainHandler;
    }

    @Override
    public int getPageIndex(LayoutInput coordInput) {
        // The callback state is read again after each call, so the returned value reflects any
        // change that onStart or resolveState made.
        if (defaultVoiceEvent.getDefaultValue() == 3) {
            defaultVoiceEvent.onStart();
        }
        if (defaultVoiceEvent.getDefaultValue() == 1) {
            defaultVoiceEvent.resolveState(coordInput, ttsListener);
        }
        return defaultVoiceEvent.getDefaultValue();
    }

    @Override
    public ReaderAnim getReaderAnim() {
        return animView;
    }

    @Override
    public ReaderListener getReaderListener() {
        return readerListener;
    }

    @Override
    public int getViewHeight() {
        return viewHeight;
    }

    @Override
    public View getPageView() {
        return pageView;
    }

    @Override
    public RenderManager getRenderManager() {
        return renderManager;
    }

    @Override
    public int getViewWidth() {
        return viewWidth;
    }

    public View getAnimView() {
        return animView;
    }

    @Override
    public void stopTtsPlayback() {
        readerController.setPageSize();
    }

    @Override
    public List<CharGlyph> getSelectedChars() {
        return touchHelper.getSelectedItems();
    }

    @Override
    public boolean isTtsPlaying() {
        // Only an existing animation whose style equals 6 counts; without an animation this
        // returns false.
        PageAnimation pageAnim = animView.getPageAnim();
        if (pageAnim == null) {
            return false;
        }
        return pageAnim.animStyle == 6;
    }

    @Override
    public void notifyEndChange() {
        defaultVoiceEvent.onPageEnd();
    }

    @Override
    public void notifyTouchUp() {
        defaultVoiceEvent.onPageStart();
    }

    @Override
    public void clearSelection() {
        touchHelper.clearSelection();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers for both time ticks and battery changes with one filter;
        // ACTION_BATTERY_CHANGED is sticky, so the current battery state is delivered right after
        // registration.
        if (timeBatteryReceiver != null && getContext() != null) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Intent.ACTION_TIME_TICK);
            intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
            getContext().registerReceiver(timeBatteryReceiver, intentFilter);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // unregisterReceiver throws if the receiver was never registered, for example when no
        // context was available at attach time; the exception is logged and detaching continues.
        try {
            getContext().unregisterReceiver(timeBatteryReceiver);
        } catch (Exception e) {
            ALog.error(e);
        }
        super.onDetachedFromWindow();
    }

    public void initViews(Context context) {
        // The controller is created before the page view because the page view is built from the
        // controller's page renderer.
        renderManager = new RenderManager(context, this);
        readerController = new ReaderController(context, this);
        touchHelper = new TextSelector(this);
        defaultVoiceEvent = new DefaultLayoutCallback(this);

        gestureDetector = new TouchGestureDetector(this, this);

        pageView = new DzPageView(context, readerController.getPageRenderer());
        addView(pageView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        // Added after the page view, so it sits above it in drawing and touch order.
        animView = new DzAnimView(context, this);
        addView(animView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Children draw first, then the page bitmap and page extras, and finally the
        // text-selection overlay, so the selection always ends up on top.
        super.dispatchDraw(canvas);
        readerController.getPageRenderer().drawBitmapPage(canvas, readerController.getCurrentDoc(), getCopyrightImg());
        readerController.getPageRenderer().drawPageExtras(canvas, readerController.getCurrentDoc(), readerController.getCurrentLayout(), config);
        touchHelper.drawSelection(canvas);
    }

    @Override
    public void loadDocument(AkDocInfo doc) {
        readerController.setDocInfo(doc);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.viewWidth = w;
        this.viewHeight = h;
        readerController.setViewSize(w, h);
        // Reports only a height change at an unchanged, non-zero width. For example, 1080x1920 to
        // 1080x1800 calls onSizeException(1920, 1800); the first layout from width 0 does not.
        if (w > 0 && w == oldw && h != oldh) {
            getReaderListener().onSizeException(oldh, h);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A new finger-down stops any scroll still running in the animation view before the
        // detector sees the event.
        if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
            animView.abortScroll();
        }

        return gestureDetector.onTouchEvent(event);
    }

    @Override
    public void onDragStart(MotionEvent e, int x, int y) {
        // The selector gets first claim on each gesture phase; when it returns false, the same
        // event goes on to the animation view for page turning.
        if (!touchHelper.onTouchDown(e, x, y)) {
            animView.onTouchDown(e, x, y);
        }
    }

    @Override
    public void onClick(MotionEvent e, int x, int y) {
        if (!touchHelper.onSingleTap(e, x, y)) {
            animView.onAreaTouch(e, x, y);
        }
    }

    @Override
    public void onLongPress(MotionEvent e, int x, int y) {
        // Long-press phases go only to the selector and never reach the animation view.
        touchHelper.onLongPressStart(e, x, y);
    }

    @Override
    public void onLongPressDrag(MotionEvent e, int x, int y) {
        touchHelper.onMove(e, x, y);
    }

    @Override
    public void onLongPressUp(MotionEvent e, int x, int y) {
        touchHelper.onLongPress(e, x, y);
    }

    @Override
    public void onMove(MotionEvent e, int x, int y) {
        if (!touchHelper.onDrag(e, x, y)) {
            animView.onTouchMove(e, x, y);
        }
    }

    @Override
    public void onUp(MotionEvent e, int x, int y) {
        if (!touchHelper.onActionUp(e, x, y)) {
            animView.onTouchUp(e, x, y);
        }
    }

    @Override
    public void setCurrentTtsSection(LayoutEvent section) {
        // Switches the animation style to 6 only when the current animation does not already
        // report style 6, then starts the callback and hands it the section.
        if (!isTtsPlaying()) {
            setAnimStyle(6);
        }
        defaultVoiceEvent.onBegin();
        defaultVoiceEvent.onItemAdded(section);
    }

    @Override
    public void setFontPath(String familyName, String path) {
        defaultVoiceEvent.onAttribute(familyName, path);
        // Re-applies the current section so that the new attribute takes effect through onBegin
        // and onItemAdded. setTtsSpeed and setVoicePlusType follow the same pattern.
        setCurrentTtsSection(getCurrentTtsSection());
    }

    @Override
    public void refreshLayout() {
        // Resets the callback, re-checks the page position with mode 0, and then restores the
        // animation style saved in ConfigHelper.
        defaultVoiceEvent.onStart();
        setScrollMode(0);
        setAnimStyle(ConfigHelper.getInstance(getContext()).getAnimStyle());
    }

    public void setLongPressEnabled(boolean enabled) {
        longPressEnabled = enabled;
    }

    @Override
    public boolean isLongPressEnabled() {
        return false;
    }

    public boolean getPageCurlCacheEnable() {
        return false;
    }

    @Override
    public void setTraditionalChineseEnable(boolean enable) {
        traditionalChinese = enable;
    }

    @Override
    public boolean isFontAvailable(String familyName) {
        return false;
    }

    @Override
    public void setReaderListener(ReaderListener listener) {
        // A null listener is replaced with a fresh default so that the field never becomes null.
        if (listener == null) {
            this.readerListener = new DefaultReaderListener();
        } else {
            this.readerListener = listener;
        }

    }

    @Override
    public void setTtsListener(RenderState listener) {
        if (listener == null) {
            this.ttsListener = new RenderState();
        } else {
            this.ttsListener = listener;
        }
    }

    public Bitmap getCopyrightImg() {
        return copyrightImg;
    }

    @Override
    public AkDocInfo getDocument() {
        return readerController.getDocInfo();
    }

    @Override
    public void releaseDocs() {
        readerController.releaseDocs();
    }

    @Override
    public void setScrollMode(int pageMode) {
        // The animation view is invalidated even when there is no current section.
        LayoutEvent info = getCurrentTtsSection();
        animView.postInvalidate();
        if (info == null) {
            return;
        }
        // The glyph index is pageMode - 1, so mode 1 reads the section's first glyph.
        CharGlyph pinfo = info.getChar(pageMode - 1);
        BookLayout pd = readerController.getCurrentDoc();
        LayoutPage showPage = readerController.getCurrentLayout();
        if (pinfo == null || pd == null || showPage == null) {
            return;
        }
        // Turns the page when the section belongs to a different document label, or when the
        // glyph's time lies beyond the last offset of the page on screen.
        if (!TextUtils.equals(info.docLabel, pd.getDocLabel())) {
            turnPage(false);
        } else if (showPage.getLastOffset() < pinfo.time) {
            turnPage(false);
        }
    }

    @Override
    public boolean showPageAnimated(boolean upwards) {
        return readerController.showPageAnimated(upwards);
    }

    @Override
    public void stop() {
        animView.releaseAnim();
    }

    @Override
    public void hideMenu() {
        defaultVoiceEvent.onReset();
    }

    @Override
    public boolean turnPage(boolean upwards) {
        return readerController.turnPage(upwards);
    }

    @Override
    public void resume() {
        animView.resumeAnim();
    }

    @Override
    public void showPageLayer() {
        pageView.setTouchEnabled(true);
        animView.setVisibility(View.INVISIBLE);
    }

    @Override
    public boolean showCurrentPage(boolean loadNewPage) {
        return readerController.showCurrentPage(loadNewPage);
    }

    @Override
    public void setAdView(final View adView) {
        pageView.setAdView(adView);
    }

    @Override
    public void pause() {
        animView.pauseAnim();
    }

    @Override
    public void setAnimStyle(int animationType) {
        readerController.setAnimStyle(animationType);
    }

    @Override
    public void seekToPercent(float value) {
        readerController.seekToPercent(value);
    }

    @Override
    public void setLayoutStyle(int styleSettingItem) {
        readerController.setFontSize(styleSettingItem);
    }

    @Override
    public void setSpeed(int progress) {
        animView.setSpeed(progress);
    }

    @Override
    public void setColorStyle(int themeSettingItem) {
        readerController.setTheme(themeSettingItem);
    }

    @Override
    public void setCopyrightImg(Bitmap bitmap) {
        // A null bitmap clears the image without triggering a redraw.
        if (bitmap == null) {
            this.copyrightImg = bitmap;
            return;
        }
        // The blur size is the small text size from LayoutMetrics, computed for the view's current
        // width and height.
        float boxSize = new LayoutMetrics(getContext(), getWidth(), getHeight()).textSizeSmall;
        this.copyrightImg = BitmapUtil.blur(bitmap, boxSize);
        postInvalidate();
    }

    @Override
    public void setTtsSpeed(String speed) {
        defaultVoiceEvent.onText(speed);
        setCurrentTtsSection(getCurrentTtsSection());
    }

    @Override
    public void setVoicePlusType(int plusType) {
        defaultVoiceEvent.onIndexChange(plusType);
        setCurrentTtsSection(getCurrentTtsSection());
    }

}
