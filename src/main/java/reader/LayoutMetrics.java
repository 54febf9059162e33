package reader;

import android.content.Context;

import util.DensityUtil;
import util.NavBarUtils;

public class LayoutMetrics {

    public final int textSizeSmall;

    public final int textSizeMedium;

    public final int iconSize;

    public final int strokeThin;

    public final int strokeUnit;

    public final int shadowColor;

    public final int accentColor;

    public final int highlightColor;

    public final int buttonHeight;

    public final int itemHeight;

    public int paddingSmall;

    public final int marginSmall;

    public int marginTop;

    public final int marginLarge;

    public final int hairline;

    public int lineSpacing; // 1.5f

    public int topOffset;

    public int navHeight;

    public boolean compact;

    public int paddingStart;

    public int paddingEnd;

    /**
     * Every size is converted from dp to px here; a square screen takes the portrait branch.
     */
    public LayoutMetrics(Context context, int screenWidth, int screenHeight) {
        textSizeSmall = DensityUtil.dpToPx(context, 12f);
        textSizeMedium = DensityUtil.dpToPx(context, 13f);
        lineSpacing = DensityUtil.dpToPx(context, 1.5f);
        marginTop = DensityUtil.dpToPx(context, 20f);
        paddingSmall = DensityUtil.dpToPx(context, 10f);
        itemHeight = DensityUtil.dpToPx(context, 40f);
        buttonHeight = DensityUtil.dpToPx(context, 40f);
        topOffset = DensityUtil.dpToPx(context, 30f);
        navHeight = DensityUtil.dpToPx(context, 40f);

        // 设置横向边距
        paddingStart = DensityUtil.dpToPx(context, 16f);
        paddingEnd = DensityUtil.dpToPx(context, 16f);

        if (NavBarUtils.hasNavBar(context)) {
            int navBarHeight = NavBarUtils.getNavBarHeight(context);
            if (screenWidth > screenHeight) {
                // 横屏时，增加左右边距
                paddingStart = Math.max(paddingStart, navBarHeight);
                paddingEnd = Math.max(paddingEnd, navBarHeight);
            } else {
                // 竖屏时，增加顶部边距
                compact = true;
                topOffset += navBarHeight;
                navHeight = Math.max(navHeight, navBarHeight);
                marginTop = navBarHeight;
                // Truncates, so a navHeight of 121 px gives 40.
                paddingSmall = (int) (navHeight / 3f);
            }
        }

        // Fields set from here on do not depend on the nav bar.
        strokeThin = DensityUtil.dpToPx(context, 1f);

        marginLarge = DensityUtil.dpToPx(context, 20f);

       iconSize = DensityUtil.dpToPx(context, 9f);

        marginSmall = DensityUtil.dpToPx(context, 5f);

        hairline = DensityUtil.dpToPx(context, 0.5f);

        strokeUnit = DensityUtil.dpToPx(context, 1f);

        // ARGB constants; only shadowColor has an alpha below 0xFF.
        shadowColor = 0x500058BF;

        accentColor = 0xFF1379D6;

        highlightColor = 0xFF3EB0FF;
    }
}
