/*
 * Builds the reader's settings panel, which covers font size, simplified/traditional conversion,
 * four layout styles, four color styles, orientation, page animation and auto-read. initViews
 * inflates the layout, points every control at the one onClick and takes the shared ConfigHelper.
 * refresh and the update*Selection methods copy the saved settings into the controls. onClick
 * routes each tap by view id to a handler, which updates the control, asks ReaderActivity to apply
 * the change and writes it back to ConfigHelper. showMenu slides the panel up from its own height,
 * and hideSettingsPanelAnimated slides it back down and runs the caller's callback when the slide
 * ends.
 */
package com.tormedex.view.reader;

import app.util.FeatureSwitch;
import app.util.SpUtil;

import android.animation.Animator;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tormedex.activity.reader.ReaderActivity;
import com.tormedex.reader.model.AkDocInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yj.xskd.R;

import java.util.HashMap;

import app.presenter.ReaderPresenter;

import reader.ConfigHelper;
import reader.TextSizeUtils;

import menu.ReaderMenuRefresher;

import util.ColorCompat;

import statistics.StatisticsManager;

public class ReaderMenuSetting extends FrameLayout implements View.OnClickListener, ReaderMenuRefresher {

    public LinearLayout settingLayout;
    public LinearLayout moreMenuLayout;
    public ImageView moreLineView;
    public TextView fontSizeText;
    public TextView textSizeDownText;
    public TextView textSizeUpText;
    public LinearLayout textSizeLayout;
    public TextView sizeDefaultText;
    public TextView convertText;
    public TextView sizeOption1Text;
    public TextView sizeOption3Text;
    public TextView orientationText;
    public ImageView layoutStyle0Image;
    public ImageView layoutStyle1Image;
    public ImageView layoutStyle2Image;
    public ImageView layoutStyle3Image;
    public TextView colorStyle0Text;
    public TextView colorStyle1Text;
    public TextView colorStyle2Text;
    public TextView colorStyle3Text;

    /**
     * Shared settings store, set in initViews from the constructor. Every selection is read from
     * it and written back to it.
     */
    public ConfigHelper readerConfig;


    public ReaderMenuSetting(Context context) {
        this(context, null);
    }

    public ReaderMenuSetting(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * Assumes the hosting context is the ReaderActivity itself; the cast fails with any other
     * host.
     */
    private ReaderActivity getActivity() {
        return (ReaderActivity) getContext();
    }

    /**
     * 收起面板
     *
     * @param endAction 动画结束触发的动作
     */
    public void showSettingsPanel(final Runnable endAction) {
        // Snaps the panel to fully open before sliding it down, so the slide starts from its
        // resting spot whatever offset it had.
        settingLayout.setTranslationY(0);
        hideSettingsPanelAnimated(endAction);
    }

    private String getFontSizeStr() {
        // The stored level is mapped through TextSizeUtils to a size, and prepending "" turns that
        // int into the label text.
        int fontSizeLevel = readerConfig.getFontSizeLevel(getContext());
        return "" + TextSizeUtils.getFontSize(getContext(), fontSizeLevel);
    }

    /**
     * 设置更多菜单的显示状态，为 true 时隐藏
     *
     * @param visible visible
     */
    public void setMoreMenuVisible(boolean visible) {
        // The divider line follows the more-menu row, so both appear or vanish together.
        if (visible) {
            moreMenuLayout.setVisibility(GONE);
            moreLineView.setVisibility(GONE);
        } else {
            moreMenuLayout.setVisibility(VISIBLE);
            moreLineView.setVisibility(VISIBLE);
        }
    }

    public final void hideSettingsPanelAnimated(final Runnable endAction) {
        // Moves the panel down by its measured height, which takes it out of its slot. The
        // callback is run from onAnimationEnd, and the other listener hooks are empty.
        settingLayout.animate().translationY(settingLayout.getMeasuredHeight()).setListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                endAction.run();
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }
        });
    }

    /**
     * 显示面板
     */
    public void showMenu() {
        // Places the panel one full height below its slot, then animates it up to zero. Clearing
        // the listener keeps a close callback left by hideSettingsPanelAnimated from firing when
        // this opening slide ends.
        settingLayout.setTranslationY(settingLayout.getMeasuredHeight());
        settingLayout.animate().translationY(0).setListener(null);
        // The controls are refreshed each time the panel opens, so they show the current saved
        // settings.
        refresh();
    }

    public final void initViews(Context context) {
        // Inflates with attachToRoot true, so this FrameLayout becomes the parent and the
        // findViewById calls below search the inflated children.
        LayoutInflater.from(context).inflate(R.layout.view_reader_menu_setting, this, true);
        settingLayout = findViewById(R.id.layout_setting);
        moreMenuLayout = findViewById(R.id.layout_moreMenu);
        moreLineView = findViewById(R.id.view_moreLine);
        colorStyle0Text = findViewById(R.id.textView_colorStyle0);
        colorStyle1Text = findViewById(R.id.textView_colorStyle1);
        colorStyle2Text = findViewById(R.id.textView_colorStyle2);
        colorStyle3Text = findViewById(R.id.textView_colorStyle3);
        fontSizeText = findViewById(R.id.textView_textSize);
        textSizeDownText = findViewById(R.id.textView_textSizeDown);
        textSizeUpText = findViewById(R.id.textView_textSizeUp);
        layoutStyle0Image = findViewById(R.id.imageView_layoutStyle0);
        layoutStyle1Image = findViewById(R.id.imageView_layoutStyle1);
        layoutStyle2Image = findViewById(R.id.imageView_layoutStyle2);
        layoutStyle3Image = findViewById(R.id.imageView_layoutStyle3);
        orientationText = findViewById(R.id.textView_orientation);
        // Every tappable control shares this class's onClick, which tells them apart by view id.
        textSizeDownText.setOnClickListener(this);
        textSizeUpText.setOnClickListener(this);
        textSizeLayout = findViewById(R.id.layout_textSize);
        sizeDefaultText = findViewById(R.id.textView_sizeDef);
        convertText = findViewById(R.id.textView_convert);
        sizeDefaultText.setOnClickListener(this);
        convertText.setOnClickListener(this);
        layoutStyle0Image.setOnClickListener(this);
        layoutStyle1Image.setOnClickListener(this);
        layoutStyle2Image.setOnClickListener(this);
        layoutStyle3Image.setOnClickListener(this);
        colorStyle0Text.setOnClickListener(this);
        colorStyle1Text.setOnClickListener(this);
        colorStyle2Text.setOnClickListener(this);
        colorStyle3Text.setOnClickListener(this);
        findViewById(R.id.menu_animStyle).setOnClickListener(this);
        findViewById(R.id.menu_autoRead).setOnClickListener(this);
        findViewById(R.id.menu_orientation).setOnClickListener(this);
        orientationText.setOnClickListener(this);
        readerConfig = ConfigHelper.getInstance(context);
    }

    @Override
    public void refresh() {
        // The orientation label names the orientation a tap will switch to, not the current one:
        // in portrait it shows the landscape label.
        fontSizeText.setText(getFontSizeStr());
        ReaderActivity activity = (ReaderActivity) getContext();
        if (activity.isPortrait()) {
            orientationText.setText(R.string.reader_orientation_landscape);
        } else {
            orientationText.setText(R.string.reader_orientation_portrait);
        }
        updateTextSizeSelection();
        updateLayoutStyleSelection();
        updateColorStyleSelection();

        // A stored convert type of 0 or more wins, with 0 showing "简" and any positive value "繁".
        // A negative value leaves the choice to the feature switch; for example, -1 with
        // traditional default on shows "繁".
        final int convertType = SpUtil.getInstance().getConvertType();
        final boolean traditionalDefault = FeatureSwitch.isTraditionalDefault();

        if (convertType >= 0) {
            if (convertType == 0) {
                convertText.setText("简");
            } else {
                convertText.setText("繁");
            }
        } else if (traditionalDefault) {
            convertText.setText("繁");
        } else {
            convertText.setText("简");
        }
    }

    public final void updateTextSizeSelection() {
        // Option 0 is the custom size set by the +/- buttons (the whole textSizeLayout row), and 2
        // is the default-size button. Values outside 0 to 3 leave the selection unchanged.
        int textSize = readerConfig.getFontSizeOption();
        switch (textSize) {
            case 0:
                setTextSizeSelected(textSizeLayout);
                break;
            case 1:
                setTextSizeSelected(sizeOption1Text);
                break;
            case 2:
                setTextSizeSelected(sizeDefaultText);
                break;
            case 3:
                setTextSizeSelected(sizeOption3Text);
                break;
            default:
                break;
        }
    }

    /**
     * 设置字体大小设定文字选中样式
     *
     * @param view view
     */
    public final void setTextSizeSelected(View view) {
        // Only the default button and the size row are cleared here, and only the default button's
        // text color is reset, before the chosen view is marked.
        sizeDefaultText.setSelected(false);
        textSizeLayout.setSelected(false);

        sizeDefaultText.setTextColor(ColorCompat.getColor(getContext(), R.color.reader_menu_text_color_1));

        view.setSelected(true);

        // Only a TextView gets the highlight color. textSizeLayout is a LinearLayout, so choosing
        // the custom size changes only its selected state.
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(Color.parseColor("#F2B61F21"));
        }
    }

    public final void updateLayoutStyleSelection() {
        int layoutStyle = readerConfig.getLayoutStyle();
        switch (layoutStyle) {
            case 0:
                setLayoutStyleSelected(layoutStyle0Image);
                break;
            case 1:
                setLayoutStyleSelected(layoutStyle1Image);
                break;
            case 2:
                setLayoutStyleSelected(layoutStyle2Image);
                break;
            case 3:
                setLayoutStyleSelected(layoutStyle3Image);
                break;
            default:
                break;
        }
    }

    /**
     * 设置阅读模式图片选中状态
     *
     * @param view view
     */
    public final void setLayoutStyleSelected(View view) {
        // The disabled state marks the choice: every image is re-enabled and the chosen one is
        // disabled. A disabled view does not fire its click listener, so tapping the current style
        // again does nothing.
        layoutStyle0Image.setEnabled(true);
        layoutStyle1Image.setEnabled(true);
        layoutStyle2Image.setEnabled(true);
        layoutStyle3Image.setEnabled(true);
        view.setEnabled(false);
    }

    public final void updateColorStyleSelection() {
        int colorStyle = readerConfig.getColorStyle();
        switch (colorStyle) {
            case 0:
                setColorStyleSelected(colorStyle0Text);
                break;
            case 1:
                setColorStyleSelected(colorStyle1Text);
                break;
            case 2:
                setColorStyleSelected(colorStyle2Text);
                break;
            case 3:
                setColorStyleSelected(colorStyle3Text);
                break;
            default:
                break;
        }
    }

    /**
     * 设置颜色样式文字背景选中样式
     *
     * @param view view
     */
    public final void setColorStyleSelected(View view) {
        // Uses the same disabled-means-chosen scheme as the layout images, so the current color
        // cannot be tapped again.
        colorStyle0Text.setEnabled(true);
        colorStyle1Text.setEnabled(true);
        colorStyle2Text.setEnabled(true);
        colorStyle3Text.setEnabled(true);
        view.setEnabled(false);
    }

    /**
     * 设置画面风格
     *
     * @param layoutStyle layoutStyle
     * @param view        view
     */
    public final void handleLayoutStyleSelected(int layoutStyle, View view) {
        // Marks the image, lets the activity apply the style, then saves it so the next refresh
        // selects the same image.
        setLayoutStyleSelected(view);
        getActivity().applyLayoutStyle(layoutStyle);
        readerConfig.setLayoutStyle(layoutStyle);
    }

    /**
     * 设置颜色样式
     *
     * @param colorStyle colorStyle
     * @param view       view
     */
    public final void applyColorStyle(int colorStyle, View view) {
        setColorStyleSelected(view);
        getActivity().applyColorStyle(colorStyle);
        // Clears the color-style flag before the new style is stored. After the activity recolors,
        // the ad view is recolored as well.
        readerConfig.setColorStyleFlag(false);
        readerConfig.setColorStyle(colorStyle);
        getActivity().applyAdViewColorStyle();
        //点击阅读主题，记录此操作
        SpUtil.getInstance().putBoolean("read_menu_set_bg", true);
    }

    /**
     * 增大字号
     */
    public final void increaseFontSize() {
        // Passes the stored level plus one with option 0, the custom-size option, so the +/- row
        // becomes the selection. For example, level 5 becomes 6; no bound is applied here.
        int fontSizeLevel = readerConfig.getFontSizeLevel(getContext());
        setFontSizeLevel(++fontSizeLevel, 0);
    }

    /**
     * 减少字号
     */
    public final void decreaseFontSize() {
        int fontSizeLevel = readerConfig.getFontSizeLevel(getContext());
        // Mirrors increaseFontSize: level 5 becomes 4, also saved as option 0.
        setFontSizeLevel(--fontSizeLevel, 0);
    }

    public final void setFontSizeLevel(int fontSizeLevel, int size) {
        // size is the option index that updateTextSizeSelection later maps back to a control: 0
        // for the +/- row, 2 for the default button. Both values are saved before the activity is
        // asked to apply the font size.
        readerConfig.setFontSizeLevel(fontSizeLevel);
        readerConfig.setFontSizeOption(size);
        getActivity().applyFontSize();
    }

    /**
     * 切换屏幕方向
     */
    public final void toggleOrientation() {
        // The label and the saved landscape flag change only when applyScreenOrientation returns
        // true, but the menu panel is hidden either way.
        ReaderActivity activity = (ReaderActivity) getContext();
        if (activity.isPortrait()) {
            if (activity.applyScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)) {
                orientationText.setText(R.string.reader_orientation_portrait);
                readerConfig.setLandscape(true);
            }
        } else {
            if (activity.applyScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)) {
                orientationText.setText(R.string.reader_orientation_landscape);
                readerConfig.setLandscape(false);
            }
        }
        activity.hideMenuPanel(true);
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        // Ids are checked group by group. The analytics call below runs for every click, including
        // ids that match no branch.
        int viewId = view.getId();
        if (isTextSizeId(viewId)) {
            handleTextSizeClick(viewId);
        } else if (isColorStyleId(viewId)) {
            handleColorStyleClick(view, viewId);
        } else if (isLayoutStyleId(viewId)) {
            handleLayoutStyleClick(view, viewId);
        } else if (viewId == R.id.menu_animStyle) {
            openAnimStyleMenu();
        } else if (viewId == R.id.menu_autoRead) {
            onAutoReadClick();
        } else if (viewId == R.id.menu_orientation) {
            toggleOrientation();
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public final boolean isTextSizeId(int viewId) {
        // The convert button is grouped with the text-size ids, so handleTextSizeClick also
        // handles simplified/traditional switching.
        return viewId == R.id.textView_textSizeDown ||
                viewId == R.id.textView_textSizeUp ||
                viewId == R.id.textView_sizeDef ||
                viewId == R.id.textView_convert;
    }

    public final void handleTextSizeClick(int viewId) {
        // Both arrows first return to the normal color. The +/- branches then tint both with the
        // checked color, while the default and convert branches leave them normal.
        textSizeUpText.setTextColor(getResources().getColor(R.color.reader_menu_text_color_1));
        textSizeDownText.setTextColor(getResources().getColor(R.color.reader_menu_text_color_1));
        if (viewId == R.id.textView_textSizeDown) {
            decreaseFontSize();
            // The label is recomputed from the level that decreaseFontSize has just saved.
            fontSizeText.setText(getFontSizeStr());
            setTextSizeSelected(textSizeLayout);
            textSizeUpText.setTextColor(getResources().getColor(R.color.reader_menu_style_checked));
            textSizeDownText.setTextColor(getResources().getColor(R.color.reader_menu_style_checked));
        } else if (viewId == R.id.textView_textSizeUp) {
            increaseFontSize();
            fontSizeText.setText(getFontSizeStr());
            setTextSizeSelected(textSizeLayout);
            textSizeUpText.setTextColor(getResources().getColor(R.color.reader_menu_style_checked));
            textSizeDownText.setTextColor(getResources().getColor(R.color.reader_menu_style_checked));
        } else if (viewId == R.id.textView_sizeDef) {
            // 设置为默认字体大小
            setFontSizeLevel(readerConfig.getDefaultFontSizeLevel(getContext()), 2);
            // The default size is saved as option 2, which matches the sizeDefaultText case in
            // updateTextSizeSelection.
            fontSizeText.setText(getFontSizeStr());
            setTextSizeSelected(sizeDefaultText);
        } else if (viewId == R.id.textView_convert) {// 简繁转换
            final ReaderActivity activity = (ReaderActivity) getContext();
            if (activity == null) {
                return;
            }
            // The current label sets the direction: "繁" switches to type 0 with label "简", and
            // anything else switches to type 1 with "繁". The document is then reloaded through the
            // activity's reader controller.
            if ("繁".equals(convertText.getText())) {
                SpUtil.getInstance().setConvertType(0);
                convertText.setText("简");
            } else {
                SpUtil.getInstance().setConvertType(1);
                convertText.setText("繁");
            }
            activity.getReader().readerController.reloadDoc();
        }
    }

    public final boolean isColorStyleId(int viewId) {
        return viewId == R.id.textView_colorStyle0 ||
                viewId == R.id.textView_colorStyle1 ||
                viewId == R.id.textView_colorStyle2 ||
                viewId == R.id.textView_colorStyle3;
    }

    public final void handleColorStyleClick(View view, int viewId) {
        // Each of the four color ids maps to the index 0 to 3 that updateColorStyleSelection later
        // reads back.
        if (viewId == R.id.textView_colorStyle0) {
            applyColorStyle(0, view);
        } else if (viewId == R.id.textView_colorStyle1) {
            applyColorStyle(1, view);
        } else if (viewId == R.id.textView_colorStyle2) {
            applyColorStyle(2, view);
        } else if (viewId == R.id.textView_colorStyle3) {
            applyColorStyle(3, view);
        }
    }


    public final boolean isLayoutStyleId(int viewId) {
        return viewId == R.id.imageView_layoutStyle0 ||
                viewId == R.id.imageView_layoutStyle1 ||
                viewId == R.id.imageView_layoutStyle2 ||
                viewId == R.id.imageView_layoutStyle3;
    }

    public final void handleLayoutStyleClick(View view, int viewId) {
        // Each of the four layout ids maps to the index 0 to 3 that updateLayoutStyleSelection
        // later reads back.
        if (viewId == R.id.imageView_layoutStyle0) {
            handleLayoutStyleSelected(0, view);
        } else if (viewId == R.id.imageView_layoutStyle1) {
            handleLayoutStyleSelected(1, view);
        } else if (viewId == R.id.imageView_layoutStyle2) {
            handleLayoutStyleSelected(2, view);
        } else if (viewId == R.id.imageView_layoutStyle3) {
            handleLayoutStyleSelected(3, view);
        }
    }

    public final void openAnimStyleMenu() {
        ReaderActivity activity = (ReaderActivity) getContext();
        // The activity's menu state is changed before showMenuPanel is called, so the panel opens
        // under the new state.
        activity.setMenuState(5);
        activity.showMenuPanel();
    }

    public final void onAutoReadClick() {
        // Auto-read starts with the saved mode and speed. The statistics event, carrying the
        // chapter name and document title, is logged only when both the presenter and its doc info
        // are present.
        int autoReadMode = readerConfig.getAutoReadMode();
        int autoReadSpeed = readerConfig.getAutoReadSpeed();
        getActivity().startAutoRead(autoReadMode, autoReadSpeed, true);
        ReaderPresenter presenter = getActivity().getPresenter();
        if (presenter == null) {
            return;
        }
        AkDocInfo akDocInfo = presenter.getDocInfo();
        if (akDocInfo != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("action_type", "action_auto_read");
            map.put("cid", akDocInfo.chapterName);
            StatisticsManager.getInstance().logEvent("ydq", "ydcz", akDocInfo.title, map, null);
        }
    }

}
