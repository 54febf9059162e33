/*
 * Resolves a background and text color pair for a theme index from the app's color resources and
 * derives a half-transparent text color from it. create is the intended entry point, because the
 * bare constructor leaves every color at 0 until loadTheme runs. Both textColorCache and hintColor
 * are taken from the final text color.
 */
package reader;

import android.content.Context;
import android.os.Build;

import com.dz.reader.R;

public class ThemeColors {

    public int themeIndex;

    public int backgroundColor;

    public int textColor;

    public int hintColor;

    public int translucentColor;

    public int textColorCache;



    public ThemeColors(int themeIndex) {
        this.themeIndex = themeIndex;
    }

    public static ThemeColors create(Context context, int theme) {
        ThemeColors colors = new ThemeColors(theme);
        colors.loadTheme(context);
        return colors;
    }

    public static final int resolveColor(Context context, int id) {
        // Context.getColor exists from API 23; older versions fall back to Resources.getColor,
        // which applies no theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return context.getColor(id);
        }
        return context.getResources().getColor(id);
    }

    public void loadTheme(Context context) {
        try {
            // Indexes 0 to 3 each have their own resources; any other value, negatives included,
            // uses set 4.
            switch (themeIndex) {
                case 0:
                    backgroundColor = resolveColor(context, R.color.reader_color_bg0);
                    textColor = resolveColor(context, R.color.reader_color_text0);
                    break;
                case 1:
                    backgroundColor = resolveColor(context, R.color.reader_color_bg1);
                    textColor = resolveColor(context, R.color.reader_color_text1);
                    break;
                case 2:
                    backgroundColor = resolveColor(context, R.color.reader_color_bg2);
                    textColor = resolveColor(context, R.color.reader_color_text2);
                    break;
                case 3:
                    backgroundColor = resolveColor(context, R.color.reader_color_bg3);
                    textColor = resolveColor(context, R.color.reader_color_text3);
                    break;
                default:
                    backgroundColor = resolveColor(context, R.color.reader_color_bg4);
                    textColor = resolveColor(context, R.color.reader_color_text4);
                    break;
            }
        } catch (Exception e) {
            // Any exception from either lookup replaces both colors, so a failure on the text
            // color also discards a background color that was already resolved.
            backgroundColor = 0xFFCCE8CF;
            textColor = 0xFF2E2E2E;
        }
        // Runs after the try in every case, so the derived colors follow the fallback too: text
        // color 0xFF2E2E2E gives 0x802E2E2E for both translucentColor and hintColor.
        textColorCache = translucentColor = textColor;

        translucentColor &= 0xFFFFFF; // 清除原Alpha值
        translucentColor |= 0x80000000; // 设置新Alpha为128(50%)
        hintColor = translucentColor;

    }

    /**
     * Returns the index as a decimal string, for example "2".
     */
    public String getThemeName() {
        return "" + themeIndex;
    }
}
