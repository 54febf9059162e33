/*
 * Derives pixel text metrics from a size level and a layout style. create builds the config, and
 * setup takes the scaled size for the level and multiplies it by per-style factors. Styles 0, 1
 * and 2 have their own factors, and any other value uses the default branch. cacheKey identifies a
 * config by level and style only.
 */
package reader;

import android.content.Context;

public class TextSizeConfig {
    public int level;      // 字号级别
    public int style;      // 排版样式

    public int baseSize;
    public int lineHeight;
    public int spacing;
    public int maxOffset;
    public int minOffset;
    public float strokeWidth;

    // 工厂方法
    public static TextSizeConfig create(Context context, int sizeLevel, int style) {

        TextSizeConfig config = new TextSizeConfig(style);
        config.setup(context, sizeLevel);
        return config;
    }

    public TextSizeConfig(int style) {
        this.style = style;
    }

    /**
     * Can be called again to change the level of an existing config; the style stays as set in the
     * constructor.
     */
    public void setup(Context context, int level) {
        this.level = level;
        int size = TextSizeUtils.getScaledSize(context, level);
        this.baseSize = size;
        switch (style) {
            case 0:
                this.lineHeight = (int) (size * 1.10f + 0.5f); // 四舍五入
                this.spacing = (int) (size * 0.01f + 0.5f);
                this.maxOffset = (int) (size * 0.40f + 0.5f);
                this.minOffset = (int) (size * 0.80f + 0.5f);
                this.strokeWidth = 0.0f;
                break;

            case 1:
                // For size 20 in this style: lineHeight (int) 22.5 = 22, spacing (int) 0.7 = 0,
                // maxOffset (int) 10.5 = 10, minOffset (int) 18.5 = 18.
                this.lineHeight = (int) (size * 1.10f + 0.5f);
                this.spacing = (int) (size * 0.01f + 0.5f);
                this.maxOffset = (int) (size * 0.50f + 0.5f);
                this.minOffset = (int) (size * 0.90f + 0.5f);
                this.strokeWidth = 2.0f;
                break;

            case 2:
                this.lineHeight = (int) (size * 1.10f + 0.5f);
                this.spacing = (int) (size * 0.01f + 0.5f);
                this.maxOffset = (int) (size * 0.60f + 0.5f);
                this.minOffset = (int) (size * 1.00f + 0.5f);
                this.strokeWidth = 2.0f;
                break;

            default:
                this.lineHeight = (int) (size * 1.10f + 0.5f);
                this.spacing = (int) (size * 0.01f + 0.5f);
                this.maxOffset = (int) (size * 0.80f + 0.5f);
                this.minOffset = (int) (size * 1.20f + 0.5f);
                this.strokeWidth = 2.0f;
        }
    }

    /**
     * For level 3 and style 1 the key is "3-1"; the scaled size from the context is not part of
     * it.
     */
    public String cacheKey() {
        return level + "-" + style;
    }

}
