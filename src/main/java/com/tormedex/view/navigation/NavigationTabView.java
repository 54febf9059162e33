package com.tormedex.view.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.util.DeviceUtils;
import app.util.ImageLoader;

import com.tormedex.bean.MainTabBean;
import com.yj.xskd.R;

import tab.TabItem;

/**
 * Shows one bottom-navigation tab built from a MainTabBean: a title with a colour list for
 * selected, pressed and normal states, a local icon resource, an optional pair of remote icons,
 * and a dot badge. The tab host drives it through TabItem's select and deselect, and select also
 * hides the dot. When useScale is set, selecting hides the title and enlarges the icon container
 * from the dp_24 dimension to the dp_40 one, and deselect reverses this. A null bean leaves the
 * inflated layout's defaults and skips the remote icons.
 */
public class NavigationTabView extends LinearLayout implements TabItem {
    public MainTabBean tabBean;
    public ImageView iconView;
    public TextView titleView;
    public ImageView dotView;
    public RelativeLayout containerLayout;
    public boolean useScale;
    public ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

    public NavigationTabView(Context context, MainTabBean tabBean, boolean useScale) {
        super(context);
        // Both fields are assigned before initView, because initView reads tabBean to fill the
        // title and icon.
        this.tabBean = tabBean;
        this.useScale = useScale;
        initView(context, null);
    }

    /**
     * 初始化各个区域
     */
    public final void initView(Context context, AttributeSet attrs) {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);

        LayoutInflater.from(context).inflate(R.layout.view_navigation_tab, this);

        iconView = findViewById(R.id.imageView);
        titleView = findViewById(R.id.textView);
        dotView = findViewById(R.id.imageView_dot);
        containerLayout = findViewById(R.id.layout_container);

        // A null bean leaves the title and icon as the layout defines them.
        if (tabBean != null) {
            titleView.setText(tabBean.title);
            titleView.setTextColor(buildTextColors());

            // The local resource is shown first, and setImageViewIcon later passes it to the image
            // loader along with the remote icon address.
            Drawable drawable = ContextCompat.getDrawable(context, tabBean.res);
            iconView.setImageDrawable(drawable);
        }
    }

    @Override
    public void select() {
        // Marking the title as selected is what makes the state_selected entry of its colour list
        // apply.
        titleView.setSelected(true);
        setImageViewIcon(true);

        hideDot();

        if (useScale) {
            titleView.setVisibility(GONE);
            // The container is resized in pixels taken from the dp_40 dimension; deselect restores
            // the dp_24 size, so the two calls must stay paired.
            ViewGroup.LayoutParams params = containerLayout.getLayoutParams();
            params.width = getResources().getDimensionPixelOffset(R.dimen.dp_40);
            params.height = getResources().getDimensionPixelOffset(R.dimen.dp_40);
            containerLayout.setLayoutParams(params);
        }
    }

    @Override
    public void deselect() {
        titleView.setSelected(false);
        setImageViewIcon(false);

        if (useScale) {
            titleView.setVisibility(VISIBLE);
            ViewGroup.LayoutParams params = containerLayout.getLayoutParams();
            params.width = getResources().getDimensionPixelOffset(R.dimen.dp_24);
            params.height = getResources().getDimensionPixelOffset(R.dimen.dp_24);
            containerLayout.setLayoutParams(params);
        }
    }

    public void showDot() {
        // The dot appears only when this layout itself is not in the selected state and the device
        // is not style B; otherwise the call does nothing.
        if (!isSelected() && !DeviceUtils.isStyleB()) {
            dotView.setVisibility(VISIBLE);
        }
    }

    @Override
    public void hideDot() {
        // INVISIBLE keeps the dot's space, so hiding it does not shift the tab's layout.
        dotView.setVisibility(INVISIBLE);
    }

    public final ColorStateList buildTextColors() {
        // Custom colours are used only when both color and color_pressed are non-empty; otherwise
        // the menu_text colour resource applies.
        if (tabBean != null && !TextUtils.isEmpty(tabBean.color) && !TextUtils.isEmpty(tabBean.color_pressed)) {
            try {
                // The pressed colour is used for both the selected and the pressed state. An
                // unreadable colour string throws inside createColorStateList and falls back to
                // menu_text.
                return createColorStateList(tabBean.color_pressed, tabBean.color_pressed, tabBean.color);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                return getResources().getColorStateList(R.color.menu_text);
            }

        } else {
            return getResources().getColorStateList(R.color.menu_text);
        }
    }

    /**
     * ColorStateList uses the first state set that matches the view, so selected takes priority
     * over pressed. The colours array lines up with the states by index. Color.parseColor throws
     * IllegalArgumentException on bad input, and that exception reaches the caller.
     */
    public static ColorStateList createColorStateList(String selected, String pressed, String normal) {
        // 新建一个颜色数组
        int[] colors = new int[]{Color.parseColor(selected), Color.parseColor(pressed),
                Color.parseColor(normal)};
        // 得到一个状态的二维数组
        int[][] states = new int[3][];
        // 给数组赋值
        states[0] = new int[]{android.R.attr.state_selected};
        states[1] = new int[]{android.R.attr.state_pressed};
        // The empty state set matches any state, so it has to stay last to act as the default
        // normal colour.
        states[2] = new int[]{};
        // 实例化ColorStateList对象colorList
        ColorStateList colorList = new ColorStateList(states, colors);

        return colorList;
    }

    /**
     * Swaps in the remote icon only when the bean has both the normal and the pressed address, and
     * passes res along with it to the image loader. If the context is not an Activity, the cast
     * throws; the catch logs the error and leaves the current icon.
     */
    private void setImageViewIcon(boolean isSelect) {
        try {
            MainTabBean tabBeanTmp = tabBean;
            if (tabBeanTmp == null) {
                return;
            }
            if (TextUtils.isEmpty(tabBeanTmp.icon_normal) || TextUtils.isEmpty(tabBeanTmp.icon_pressed)) {
                return;
            }
            if (isSelect) {
                ImageLoader.getInstance().loadImage((Activity) getContext(), iconView, tabBeanTmp.icon_pressed, tabBeanTmp.res);
            } else {
                ImageLoader.getInstance().loadImage((Activity) getContext(), iconView, tabBeanTmp.icon_normal, tabBeanTmp.res);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
