package com.tormedex.activity.reader;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.tormedex.AbsSkinActivity;
import com.tormedex.bean.BookSimpleBean;
import com.tormedex.reader.model.AkDocInfo;
import com.tormedex.reader.widget.DzReaderLayout;
import com.tormedex.view.reader.ReaderCellView;
import com.tormedex.view.reader.ReaderNewPanel;
import com.tormedex.view.reader.ReaderNewTitle;
import com.tormedex.view.reader.pagecenterrcm.ReaderCenterRcmBaseView;
import com.tormedex.view.reader.pagecenterrcm.ReaderCenterRcmImplStyle1;
import com.tormedex.view.reader.pagecenterrcm.ReaderCenterRcmImplStyle2;
import com.tormedex.view.reader.pagecenterrcm.ReaderCenterRcmImplStyle3;
import com.yj.xskd.R;

import app.presenter.ReaderPresenter;
import app.util.BrightnessUtils;
import app.util.DensityUtils;
import app.util.SpUtil;
import reader.ConfigHelper;
import reader.TextSizeConfig;
import reader.ThemeColors;
import util.ColorCompat;

/**
 * The reader: shows a text chapter page by page (extras "docInfo", the AkDocInfo to open, and
 * "openFrom"), with the title bar and the menus of settings on a tap in the middle. Turning past
 * a chapter's end goes on into the next chapter.
 */
public class ReaderActivity extends AbsSkinActivity {

    public DzReaderLayout reader;
    public ReaderNewPanel menuPanel;
    public ReaderNewTitle menuTitle;
    /** The bottom cell: an activity entry or a recharge offer from the server. */
    public ReaderCellView readerCell;
    public ReaderPresenter presenter;
    public boolean autoReading;
    /** Holds the card recommending a book inside the current chapter's pages. */
    public FrameLayout centerCardHost;
    public ReaderCenterRcmBaseView centerCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ConfigHelper config = ConfigHelper.getInstance(this);
        if (config.isLandscape()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        setContentView(R.layout.activity_reader);
    }

    @Override
    public void initView() {
        reader = findViewById(R.id.dzReaderLayout);
        menuPanel = findViewById(R.id.readerNewPanel);
        menuTitle = findViewById(R.id.readerNewTitle);
        readerCell = findViewById(R.id.readerCellView);
    }

    @Override
    public void initData() {
        presenter = new ReaderPresenter(this);
        if (!presenter.init(getIntent())) {
            finish();
            return;
        }
        ConfigHelper config = ConfigHelper.getInstance(this);
        // the page takes the stored settings before the first layout
        reader.getRenderManager().getPageRenderer().setTextSizeConfig(TextSizeConfig.create(this, config.getFontSizeLevel(this), config.getLayoutStyle()));
        reader.getRenderManager().getPageRenderer().setThemeColors(ThemeColors.create(this, config.getColorStyle()));
        applyEyeMode(config.isEyeMode());
        if (!config.isUseSystemBrightness()) {
            BrightnessUtils.setBrightnessClamped(this, config.getBrightness());
        }
        boolean adFree = SpUtil.getInstance(this).isAdFree();
        menuTitle.setAdFree(adFree);
        // no speech engine is built in
        menuPanel.setTtsSupport(false);
        reader.setReaderListener(presenter);
        centerCardHost = new FrameLayout(this);
        reader.setAdView(centerCardHost);
        // nothing animates yet: the page layer, with the views laid over the page, shows
        reader.showPageLayer();
        onChapterOpened(presenter.docInfo);
        presenter.openDoc(presenter.docInfo);
        presenter.loadCell();
        applyFullscreen(0);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // reopened (e.g. after a chapter was bought): show the chapter asked for
        if (presenter != null && presenter.init(intent)) {
            setIntent(intent);
            hideMenuPanel(true);
            presenter.openDoc(presenter.docInfo);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (presenter != null) {
            presenter.saveReadingPosition();
        }
        if (readerCell != null) {
            readerCell.onPauseCell();
        }
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.destroy();
        }
        if (reader != null) {
            reader.stop();
        }
        if (readerCell != null) {
            readerCell.stopTimer();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (isMenuShowing()) {
            hideMenuPanel(true);
            return;
        }
        if (presenter != null) {
            presenter.finishReader(false);
        } else {
            super.onBackPressed();
        }
    }

    public ReaderPresenter getPresenter() {
        return presenter;
    }

    public DzReaderLayout getReader() {
        return reader;
    }

    /**
     * A chapter is shown: the title bar's buttons follow the kind of book.
     */
    public void onChapterOpened(AkDocInfo docInfo) {
        if (docInfo != null && menuTitle != null) {
            menuTitle.updateButtons(docInfo);
        }
        showCenterCard(docInfo);
        if (readerCell != null) {
            readerCell.onDocInfoUpdate(docInfo);
        }
    }

    /**
     * The card of the chapter (the page keeps room for it, see ReaderPresenter.onLayoutPage) in the
     * style the server gives: 1 and 2 one cover, any other three covers.
     */
    public void showCenterCard(AkDocInfo docInfo) {
        if (centerCardHost == null) {
            return;
        }
        BookSimpleBean card = docInfo != null && docInfo.chapterName != null ? presenter.centerCards.get(docInfo.chapterName) : null;
        centerCardHost.removeAllViews();
        centerCard = null;
        if (card == null) {
            return;
        }
        if (card.rcmShowType == 1) {
            centerCard = new ReaderCenterRcmImplStyle1(this);
        } else if (card.rcmShowType == 2) {
            centerCard = new ReaderCenterRcmImplStyle2(this);
        } else {
            centerCard = new ReaderCenterRcmImplStyle3(this);
        }
        centerCard.setData(docInfo.title, card);
        centerCardHost.addView(centerCard, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, getCenterCardHeight(card.rcmShowType)));
    }

    /**
     * The height in pixels of a card of the style (126dp, 194dp, else 136dp).
     */
    public int getCenterCardHeight(int showType) {
        if (showType == 1) {
            return DensityUtils.dp2px(this, 126);
        } else if (showType == 2) {
            return DensityUtils.dp2px(this, 194);
        }
        return DensityUtils.dp2px(this, 136);
    }

    // ---- menus ----

    public boolean isMenuShowing() {
        return menuPanel != null && menuPanel.getVisibility() == View.VISIBLE;
    }

    /**
     * A tap in the middle of the page shows the menu (the auto read menu while reading
     * automatically) or hides it.
     */
    public void toggleMenu() {
        if (isMenuShowing()) {
            hideMenuPanel(true);
        } else {
            if (autoReading) {
                setMenuState(6);
            }
            showMenuPanel();
        }
    }

    public void setMenuState(int state) {
        menuPanel.setState(state);
    }

    public void showMenuPanel() {
        if (autoReading) {
            reader.pause();
        }
        menuPanel.showPanel();
        // the title bar goes with the main menu
        menuTitle.setVisibility(menuPanel.getState() == 1 ? View.VISIBLE : View.INVISIBLE);
    }

    public void hideMenuPanel(boolean resetState) {
        menuPanel.hidePanel(resetState);
        menuTitle.setVisibility(View.INVISIBLE);
        if (autoReading) {
            // resumes the auto read paused while the menu showed
            reader.resume();
        }
    }

    /**
     * System bars: 0 hidden (reading), 1 and 2 shown (a menu is open).
     */
    public void applyFullscreen(int type) {
        if (type == 0) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public boolean isPortrait() {
        return getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Turns the screen to the orientation; false when it already is so.
     */
    public boolean applyScreenOrientation(int orientation) {
        boolean landscape = orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        if (landscape == !isPortrait() && getRequestedOrientation() == orientation) {
            return false;
        }
        setRequestedOrientation(orientation);
        return true;
    }

    // ---- settings taking effect on the page ----

    /**
     * Lays the text out again at the font size level stored in ConfigHelper.
     */
    public void applyFontSize() {
        reader.readerController.setPageSize();
    }

    /**
     * Lays the text out again with the layout style (line and paragraph spacing).
     */
    public void applyLayoutStyle(int layoutStyle) {
        reader.readerController.setFontSize(layoutStyle);
    }

    /**
     * Draws the page in the colour style (theme).
     */
    public void applyColorStyle(int colorStyle) {
        reader.setColorStyle(colorStyle);
    }

    /**
     * Eye care on lays a warm, dimmed tint over the page, through which the text stays readable;
     * off takes it away.
     */
    public void applyEyeMode(boolean on) {
        reader.setForeground(on ? new ColorDrawable(ColorCompat.getColor(this, R.color.reader_eye_mode_tint)) : null);
    }

    /**
     * Views laid over the page take the theme's colours on their next draw.
     */
    public void applyAdViewColorStyle() {
        reader.postInvalidate();
    }

    public void applyAnim(int animStyle) {
        reader.setAnimStyle(animStyle);
    }

    public void applyCopyrightImg(Bitmap bitmap) {
        reader.setCopyrightImg(bitmap);
    }

    /**
     * Starts reading automatically (mode 3 the page is uncovered line by line, mode 4 the text
     * scrolls) at the speed level. restart false only changes the speed of the running auto read.
     */
    public void startAutoRead(int mode, int speed, boolean restart) {
        ConfigHelper.getInstance(this).setAutoReadSpeed(speed);
        if (restart || !autoReading) {
            autoReading = true;
            reader.setAnimStyle(mode == 4 ? 4 : 6);
            setMenuState(6);
            hideMenuPanel(false);
        } else {
            reader.setSpeed(speed);
        }
    }

    public void finishAutoRead() {
        autoReading = false;
        reader.setAnimStyle(ConfigHelper.getInstance(this).getAnimStyle());
        hideMenuPanel(true);
    }

    /**
     * Leaving an order or recharge page unpaid (410013) offers the retain reward when the reader's
     * cell asks for it; the offer is shown once. The reading mode changed (110017: eye care, or
     * night mode in the personal centre): the page takes the stored modes.
     */
    @Override
    public void onEventMainThread(com.tormedex.event.EventMessage message) {
        if (message.getRequestCode() == 110017) {
            ConfigHelper config = ConfigHelper.getInstance(this);
            applyEyeMode(config.isEyeMode());
            applyColorStyle(config.getColorStyle());
        }
        if (message.getRequestCode() == 410013 && readerCell != null && readerCell.shouldShowRetain()) {
            SpUtil.getInstance().setOrderRetainCount(SpUtil.getInstance().getOrderRetainCount() + 1);
            new app.dialog.ReaderOrderRetainDialog(presenter).showWithTime(readerCell.rechargeBean.readExpireDuration);
        }
    }
}
