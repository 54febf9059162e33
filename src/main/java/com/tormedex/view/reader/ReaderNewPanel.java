/*
 * Hosts the reader's slide-up menus in one container and switches between them by an integer
 * state: 1 main, 2 brightness, 3 voice, 4 settings, 5 animation, 6 auto-read, 7 voice time.
 * showPanel makes the panel visible, recomputes the navigation-bar padding, and builds or reuses
 * the menu for the current state, swapping it into menuContainer through showView. hidePanel finds
 * the menu currently shown and gives it a HidePanelTask, which hides the panel and calls
 * setFullscreen(0). Each menu is created lazily and cached. While the panel is attached, a content
 * observer on the navigation-bar settings URI reruns updatePadding whenever that setting changes.
 */
package com.tormedex.view.reader;

import app.util.SpUtil;

import android.app.Activity;
import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.tormedex.activity.reader.ReaderActivity;
import com.tormedex.lib.utils.ALog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yj.xskd.R;

import u0.NavBarUtils;

import menu.ReaderMenuRefresher;

/**
 * 阅读页面menu菜单
 */
public class ReaderNewPanel extends RelativeLayout implements ReaderMenuRefresher {

    /**
     * The menu that showPanel opens next. It starts at 1 (main) and goes back to 1 whenever a hide
     * asks for a reset; a value outside 1 to 7 makes showPanel update only the padding.
     */
    public int state = 1;

    public ReaderMenuMain mainMenu;
    public ReaderMenuBrightness brightnessMenu;
    public ReaderMenuVoice voiceMenu;
    public ReaderMenuSetting settingMenu;
    public ReaderMenuAnim animMenu;

    public ReaderMenuAutoRead autoReadMenu;
    public ReaderMenuVoiceTime voiceTimeMenu;

    public FrameLayout menuContainer;

    public View leftPaddingView;
    public View rightPaddingView;
    public View bottomPaddingView;

    /**
     * A two-element array from NavBarUtils, replaced by zeros when null; index 1 becomes the left
     * padding width in landscape.
     */
    public int[] screenInsets;

    /**
     * A null URI means no observer is registered in onAttachedToWindow.
     */
    public Uri settingsUri;
    /**
     * The navigation-bar height, used as the bottom padding in portrait and as the right padding
     * in landscape.
     */
    public int bottomPaddingSize;

    public boolean ttsSupport;

    /**
     * The Handler is bound to the looper of the thread that constructs the view, so onChange runs
     * there and can update layout params.
     */
    public ContentObserver navBarObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            updatePadding();
        }
    };
    /**
     * Set only when onAttachedToWindow registers the observer, so onDetachedFromWindow unregisters
     * it only once and only after a real registration.
     */
    public boolean observerRegistered = false;
    /**
     * Read once in initView and passed to the main, setting and animation menus only when they are
     * first created, so later changes do not reach menus that already exist.
     */
    public boolean adFree;

    public ReaderNewPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private ReaderActivity getActivity() {
        return (ReaderActivity) getContext();
    }

    /**
     * Every show method follows the same order: switch the activity's fullscreen mode (2 here, 1
     * for the main menu), create the menu if needed, place it with showView, then start its entry
     * animation once it has been measured.
     */
    public final void showAutoRead() {
        setFullscreen(2);
        if (autoReadMenu == null) {
            autoReadMenu = new ReaderMenuAutoRead(getContext());
        }
        showView(autoReadMenu);
        autoReadMenu.slideIn();
    }

    /**
     * Only one menu lives in the container at a time, and removing the old one first keeps
     * hidePanel's getChildAt(0) pointing at the current menu. measure(0, 0) uses unspecified
     * specs, so slide animations can read a measured height before the next layout pass.
     */
    public final void showView(View view) {
        menuContainer.removeAllViews();
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        menuContainer.addView(view, layoutParams);
        view.measure(0, 0);
    }

    public final void showBrightness() {
        setFullscreen(2);

        if (brightnessMenu == null) {
            brightnessMenu = new ReaderMenuBrightness(getContext());
        }
        showView(brightnessMenu);
        brightnessMenu.slideIn();
    }

    /**
     * ttsSupport and adFree are applied only on creation; setTtsSupport forwards later TTS changes
     * to an existing main menu.
     */
    public final void showMainMenu() {
        setFullscreen(1);

        if (mainMenu == null) {
            mainMenu = new ReaderMenuMain(getContext());
            mainMenu.setAdFree(adFree);
            mainMenu.setTtsSupport(ttsSupport);
        }
        showView(mainMenu);
        mainMenu.showMenu();
    }

    public final void showVoiceTime() {
        setFullscreen(2);

        if (voiceTimeMenu == null) {
            voiceTimeMenu = new ReaderMenuVoiceTime(getContext());
        }
        showView(voiceTimeMenu);
        voiceTimeMenu.slideIn();
    }

    public final void showSetting() {
        setFullscreen(2);

        if (settingMenu == null) {
            settingMenu = new ReaderMenuSetting(getContext());
            settingMenu.setMoreMenuVisible(adFree);
        }
        showView(settingMenu);
        settingMenu.showMenu();
    }

    public final void showVoice() {
        setFullscreen(2);

        if (voiceMenu == null) {
            voiceMenu = new ReaderMenuVoice(getContext());
        }
        showView(voiceMenu);
        voiceMenu.showMenu();
    }

    /**
     * 获取状态
     *
     * @return int
     */
    public int getState() {
        return state;
    }

    public final void showAnim() {
        setFullscreen(2);

        if (animMenu == null) {
            animMenu = new ReaderMenuAnim(getContext());
            animMenu.setAnim5Hidden(adFree);
        }
        showView(animMenu);
        animMenu.slideIn();
    }

    /**
     * 设置全局窗口
     *
     * @param type 类型
     */
    public void setFullscreen(int type) {
        // Passes the mode straight to the activity: 0 when hiding, 1 for the main menu and 2 for
        // every other menu.
        ReaderActivity activity = (ReaderActivity) getContext();
        activity.applyFullscreen(type);
    }

    /**
     * 隐藏面板
     *
     * @param resetState boolean
     */
    public void hidePanel(boolean resetState) {
        // When the panel is not visible there is no exit animation to wait for, so only the
        // optional state reset happens.
        if (getVisibility() != VISIBLE) {
            if (resetState) {
                setState(1);
            }
        } else {
            // An empty container has nothing to animate, so the hide task runs at once.
            if (menuContainer.getChildCount() == 0) {
                new HidePanelTask(resetState).run();
            } else {
                // The child's type decides which cached menu gets the exit call along with the
                // task; for the voice-time menu, the task runs when its slide-down animation ends.
                // A child of any other type gets no call, and the panel stays visible.
                View child = menuContainer.getChildAt(0);
                if (child instanceof ReaderMenuMain) {
                    mainMenu.hideMenu(new HidePanelTask(resetState));
                } else if (child instanceof ReaderMenuBrightness) {
                    brightnessMenu.slideOut(new HidePanelTask(resetState));
                } else if (child instanceof ReaderMenuVoice) {
                    voiceMenu.showVoicePanel(new HidePanelTask(resetState));
                } else if (child instanceof ReaderMenuSetting) {
                    settingMenu.showSettingsPanel(new HidePanelTask(resetState));
                } else if (child instanceof ReaderMenuAnim) {
                    animMenu.dismiss(new HidePanelTask(resetState));
                } else if (child instanceof ReaderMenuAutoRead) {
                    autoReadMenu.dismiss(new HidePanelTask(resetState));
                } else if (child instanceof ReaderMenuVoiceTime) {
                    voiceTimeMenu.slideOut(new HidePanelTask(resetState));
                }
            }
        }
    }

    /**
     * 显示面板
     */
    public void showPanel() {
        // Padding is recomputed on every show because orientation or multi-window mode may have
        // changed since the last show.
        setVisibility(VISIBLE);
        updatePadding();

        switch (state) {
            case 1:
                showMainMenu();
                break;
            case 2:
                showBrightness();
                break;
            case 3:
                showVoice();
                break;
            case 4:
                showSetting();
                break;
            case 5:
                showAnim();
                break;
            case 6:
                showAutoRead();
                break;
            case 7:
                showVoiceTime();
                break;
            default:
        }
    }

    public final void initView(Context context) {

        LayoutInflater.from(context).inflate(R.layout.view_reader_new_panel, this, true);
        menuContainer = findViewById(R.id.layout_menuContainer);

        leftPaddingView = findViewById(R.id.leftPaddingView);
        rightPaddingView = findViewById(R.id.rightPaddingView);
        bottomPaddingView = findViewById(R.id.bottomPaddingView);

        screenInsets = NavBarUtils.getScreenInsets();
        if (screenInsets == null) {
            screenInsets = new int[2];
            screenInsets[0] = 0;
            screenInsets[1] = 0;
        }

        settingsUri = NavBarUtils.getNavBarUri();
        bottomPaddingSize = NavBarUtils.getNavBarHeight(context);
        adFree = SpUtil.getInstance(context).isAdFree();


        // A tap on the panel background outside any menu hides the panel through the activity,
        // passing true.
        setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                getActivity().hideMenuPanel(true);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * 处理横竖屏的面板底部padding
     */
    public void updatePadding() {
        // There are three layouts. In multi-window, all three padding views collapse to 0. In
        // portrait, left and right are 0 and the bottom gets the nav-bar height only when a nav
        // bar exists and is not hidden. In landscape, the bottom is 0, the left takes
        // screenInsets[1] and the right takes the nav-bar height under the same condition. For
        // example, a portrait screen with a visible 48px bar gives bottom 48, left 0, right 0.
        boolean hasNav = NavBarUtils.hasNavBar(getContext());

        boolean maskhasNav = NavBarUtils.isNavBarHidden(getContext());

        boolean isMultiWindow = false;

        // isInMultiWindowMode exists only from API 24, so older devices are always treated as
        // single-window.
        if (Build.VERSION.SDK_INT >= 24) {
            Activity activity = (Activity) getContext();
            isMultiWindow = activity.isInMultiWindowMode();
        }

        ReaderActivity readerActivity = (ReaderActivity) getContext();

        if (isMultiWindow) {

            ViewGroup.LayoutParams layoutParams = leftPaddingView.getLayoutParams();
            layoutParams.width = 0;
            leftPaddingView.setLayoutParams(layoutParams);

            layoutParams = rightPaddingView.getLayoutParams();
            layoutParams.width = 0;
            rightPaddingView.setLayoutParams(layoutParams);

            layoutParams = bottomPaddingView.getLayoutParams();
            layoutParams.height = 0;
            bottomPaddingView.setLayoutParams(layoutParams);

        } else if (readerActivity.isPortrait()) {

            ViewGroup.LayoutParams layoutParams = leftPaddingView.getLayoutParams();
            layoutParams.width = 0;
            leftPaddingView.setLayoutParams(layoutParams);

            layoutParams = rightPaddingView.getLayoutParams();
            layoutParams.width = 0;
            rightPaddingView.setLayoutParams(layoutParams);

            if (hasNav && !maskhasNav) {
                layoutParams = bottomPaddingView.getLayoutParams();
                layoutParams.height = bottomPaddingSize;
                bottomPaddingView.setLayoutParams(layoutParams);
            } else {
                layoutParams = bottomPaddingView.getLayoutParams();
                layoutParams.height = 0;
                bottomPaddingView.setLayoutParams(layoutParams);
            }
        } else {

            ViewGroup.LayoutParams layoutParams = bottomPaddingView.getLayoutParams();
            layoutParams.height = 0;
            bottomPaddingView.setLayoutParams(layoutParams);

            layoutParams = leftPaddingView.getLayoutParams();
            // The left inset is applied whether or not a nav bar is shown; only the right side
            // depends on the nav-bar check.
            layoutParams.width = screenInsets[1];
            leftPaddingView.setLayoutParams(layoutParams);

            if (hasNav && !maskhasNav) {
                layoutParams = rightPaddingView.getLayoutParams();
                layoutParams.width = bottomPaddingSize;
                rightPaddingView.setLayoutParams(layoutParams);
            } else {
                layoutParams = rightPaddingView.getLayoutParams();
                layoutParams.width = 0;
                rightPaddingView.setLayoutParams(layoutParams);
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The flag is set before registering; notifyForDescendants is true, so changes under the
        // URI also trigger updatePadding.
        if (settingsUri != null) {
            observerRegistered = true;
            getContext().getContentResolver().registerContentObserver(settingsUri, true, navBarObserver);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (observerRegistered) {
            observerRegistered = false;
            getContext().getContentResolver().unregisterContentObserver(navBarObserver);
        }
    }

    @Override
    public void refresh() {
        // Forwards refresh to each child that implements ReaderMenuRefresher; an exception from
        // one child is logged and the loop continues to the rest.
        int childCount = menuContainer.getChildCount();
        if (childCount > 0) {
            for (int i = 0; i < childCount; i++) {
                View child = menuContainer.getChildAt(i);
                if (child instanceof ReaderMenuRefresher) {
                    try {
                        ((ReaderMenuRefresher) child).refresh();
                    } catch (Exception e) {
                        ALog.printStackTrace(e);
                    }
                }
            }
        }
    }

    /**
     * setState
     *
     * @param state int 状态
     */
    public void setState(int state) {
        // Only stores the value; it takes effect on the next showPanel.
        this.state = state;
    }

    /**
     * setTtsSupport
     *
     * @param ttsSupport boolean
     */
    public void setTtsSupport(boolean ttsSupport) {
        this.ttsSupport = ttsSupport;
        if (mainMenu != null) {
            mainMenu.setTtsSupport(ttsSupport);
        }
    }


    /**
     * 隐藏面板任务类
     */
    public class HidePanelTask implements Runnable {

        /**
         * Whether run should send the panel back to state 1 (main) after the hide.
         */
        public boolean restoreState;

        public HidePanelTask(boolean resetState) {
            this.restoreState = resetState;
        }

        @Override
        public void run() {
            // Runs after the menu's exit: optionally reset the state, hide with INVISIBLE so the
            // panel keeps its layout space, then call setFullscreen(0).
            if (restoreState) {
                setState(1);
            }
            setVisibility(INVISIBLE);
            setFullscreen(0);
        }
    }

}
