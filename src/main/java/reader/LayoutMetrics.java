/*
 * Converts fixed dp sizes to pixels for the reader layout and widens margins around a navigation
 * bar. All values are set once in the constructor. The final fields never change after that, while
 * the non-final ones are those the nav bar branch can adjust.
 */
package reader;

import android.content.Context;

import app.util.DensityUtils;
import u0.NavBarUtils;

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

    public LayoutMetrics(Context context, int screenWidth, int screenHeight) {
        textSizeSmall = DensityUtils.dpToPx(context, 12f);
        textSizeMedium = DensityUtils.dpToPx(context, 13f);
        lineSpacing = DensityUtils.dpToPx(context, 1.5f);
        marginTop = DensityUtils.dpToPx(context, 20f);
        paddingSmall = DensityUtils.dpToPx(context, 10f);
        itemHeight = DensityUtils.dpToPx(context, 40f);
        buttonHeight = DensityUtils.dpToPx(context, 40f);
        topOffset = DensityUtils.dpToPx(context, 30f);
        navHeight = DensityUtils.dpToPx(context, 40f);

        // 设置横向边距
        paddingStart = DensityUtils.dpToPx(context, 16f);
        paddingEnd = DensityUtils.dpToPx(context, 16f);

        // The nav bar height is used only when the check reports a bar; otherwise the dp defaults
        // above stand.
        if (NavBarUtils.hasNavBar(context)) {
            int navBarHeight = NavBarUtils.getNavBarHeight(context);
            // Only width strictly greater than height counts as landscape, so a square screen
            // takes the portrait branch.
            if (screenWidth > screenHeight) {
                // 横屏时，增加左右边距
                paddingStart = Math.max(paddingStart, navBarHeight);
                paddingEnd = Math.max(paddingEnd, navBarHeight);
            } else {
                // 竖屏时，增加顶部边距
                compact = true;
                // The top offset grows by the full bar height on top of its 30 dp default.
                topOffset += navBarHeight;
                // navHeight must be raised before paddingSmall reads it: with navHeight 120 px,
                // paddingSmall becomes (int) (120 / 3f) = 40.
                navHeight = Math.max(navHeight, navBarHeight);
                // marginTop is replaced by the bar height rather than taking the larger of the
                // two, so a bar shorter than the 20 dp default lowers the margin.
                marginTop = navBarHeight;
                paddingSmall = (int) (navHeight / 3f);
            }
        }

        strokeThin = DensityUtils.dpToPx(context, 1f);

        marginLarge = DensityUtils.dpToPx(context, 20f);

       iconSize = DensityUtils.dpToPx(context, 9f);

        marginSmall = DensityUtils.dpToPx(context, 5f);

        hairline = DensityUtils.dpToPx(context, 0.5f);

        strokeUnit = DensityUtils.dpToPx(context, 1f);

        shadowColor = 0x500058BF;

        accentColor = 0xFF1379D6;

        highlightColor = 0xFF3EB0FF;
    }
}
