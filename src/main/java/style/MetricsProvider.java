package style;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.glide.AppState;
import app.layout.BookLayout;
import app.layout.LayoutPage;
import app.layout.TextLine;
import reader.CharGlyph;
import reader.ConfigHelper;
import reader.DrawParams;
import reader.LayoutMetrics;
import reader.TextSizeConfig;
import reader.ThemeColors;

/**
 * The reader's one measurer and painter: it holds the text size and spacing (TextSizeConfig), the
 * colours (ThemeColors) and the page margins (LayoutMetrics) in force, gives the layout its sizes
 * and draws pages, their background and their status lines. Until the reader sets them, the sizes
 * and colours are those stored in ConfigHelper.
 */
public class MetricsProvider {
    private static final float DEFAULT_TEXT_SIZE_DP = 18f;
    private static final float LINE_SPACING = 1.5f;
    /** Paragraphs are indented by this many character widths. */
    private static final int INDENT_CHARS = 2;
    private static final TextStyle BY_KIND = new TextStyle(-1);
    private static volatile MetricsProvider instance;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint statusPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Context context;

    private TextSizeConfig sizeConfig;
    private ThemeColors themeColors;
    private LayoutMetrics layoutMetrics;
    private int viewWidth;
    private int viewHeight;

    private MetricsProvider(Context context) {
        this.context = context;
        float density = context != null ? context.getResources().getDisplayMetrics().density : 1f;
        paint.setTextSize(DEFAULT_TEXT_SIZE_DP * density);
    }

    public static MetricsProvider getInstance() {
        if (instance == null) {
            synchronized (MetricsProvider.class) {
                if (instance == null) {
                    instance = new MetricsProvider(AppState.getAppContext());
                }
            }
        }
        return instance;
    }

    /**
     * The width of one full-width character at the page's text size.
     */
    public float getCharWidth() {
        sizes();
        return paint.measureText("\u4e2d");
    }

    /**
     * The distance from one text line to the next.
     */
    public float getLineHeight() {
        sizes();
        Paint.FontMetrics fm = paint.getFontMetrics();
        return (fm.descent - fm.ascent) * LINE_SPACING;
    }

    // ---- settings in force ----

    /**
     * The text sizes in force, read from ConfigHelper until the reader sets them.
     */
    private TextSizeConfig sizes() {
        TextSizeConfig config = sizeConfig;
        if (config == null && context != null) {
            ConfigHelper helper = ConfigHelper.getInstance(context);
            setTextSizeConfig(TextSizeConfig.create(context, helper.getFontSizeLevel(context), helper.getLayoutStyle()));
            config = sizeConfig;
        }
        return config;
    }

    private ThemeColors colors() {
        ThemeColors colors = themeColors;
        if (colors == null && context != null) {
            colors = ThemeColors.create(context, ConfigHelper.getInstance(context).getColorStyle());
            themeColors = colors;
        }
        return colors;
    }

    public void setTextSizeConfig(TextSizeConfig config) {
        sizeConfig = config;
        if (config != null && config.baseSize > 0) {
            paint.setTextSize(config.baseSize);
        }
    }

    public void setThemeColors(ThemeColors colors) {
        themeColors = colors;
    }

    public void setLayoutMetrics(LayoutMetrics metrics) {
        layoutMetrics = metrics;
    }

    public void setViewSize(int width, int height) {
        viewWidth = width;
        viewHeight = height;
    }

    /**
     * Names the settings a layout was made with: a layout made under another name must be redone.
     */
    public String getConfigName() {
        TextSizeConfig config = sizes();
        return (config != null ? config.cacheKey() : "") + "-" + viewWidth + "x" + viewHeight;
    }

    // ---- sizes for the layout ----

    /**
     * The base text size in pixels.
     */
    public float getTextStyle() {
        TextSizeConfig config = sizes();
        return config != null ? config.baseSize : paint.getTextSize();
    }

    /**
     * The sizing of a text level: level 0 (body text) goes by the span's kind, headings 1-3 are
     * 150%, 130% and 115% of the base size.
     */
    public TextStyle getTextStyle(int level) {
        switch (level) {
            case 1:
                return new TextStyle(150);
            case 2:
                return new TextStyle(130);
            case 3:
                return new TextStyle(115);
            default:
                return BY_KIND;
        }
    }

    public float getFontSize() {
        return getTextStyle();
    }

    /**
     * Paragraph indent, in character widths.
     */
    public int getIndent() {
        return INDENT_CHARS;
    }

    /**
     * Space below a line inside a paragraph.
     */
    public int getLineSpacing() {
        TextSizeConfig config = sizes();
        return config != null ? config.maxOffset : 0;
    }

    /**
     * Space below a paragraph's last line.
     */
    public int getParagraphSpacing() {
        TextSizeConfig config = sizes();
        return config != null ? config.minOffset : 0;
    }

    /**
     * Space after each character.
     */
    public float getTextTop() {
        TextSizeConfig config = sizes();
        return config != null ? config.spacing : 0;
    }

    /**
     * Height of a separator line.
     */
    public int getSeparatorHeight() {
        LayoutMetrics metrics = layoutMetrics;
        return metrics != null ? metrics.strokeUnit : 1;
    }

    public int getSeparatorSpacing() {
        return getParagraphSpacing();
    }

    // ---- drawing ----

    public void drawBackground(Canvas canvas, Context context) {
        ThemeColors colors = colors();
        if (colors != null) {
            canvas.drawColor(colors.backgroundColor);
        }
    }

    /**
     * Draws the page's text: glyphs in the theme's text colour, pictures from the book's cache, and
     * a line under text of a saved selection (which marks those glyphs).
     */
    public void drawPage(Canvas canvas, BookLayout book, LayoutPage page, RectF bounds) {
        if (book == null || page == null) {
            return;
        }
        ThemeColors colors = colors();
        page.layoutLines();
        Paint textPaint = book.getPaint();
        for (TextLine line : page.lines) {
            if (line.kind == 9) {
                // room reserved for the host's card
                continue;
            }
            book.applyFontSize(getTextStyle(), line.kind, line.order);
            if (colors != null) {
                textPaint.setColor(colors.textColor);
            }
            float descent = textPaint.getFontMetrics().descent;
            for (CharGlyph glyph : line.items) {
                if (!glyph.isRenderable() || glyph.type == 8 || glyph.isSpacer()) {
                    continue;
                }
                Bitmap picture = line.kind == 8 ? book.getCachedBitmap(book.getTextAt(glyph.value)) : null;
                if (picture != null) {
                    canvas.drawBitmap(picture, glyph.x, glyph.top, null);
                    continue;
                }
                char[] chars = glyph.toChars();
                canvas.drawText(chars, 0, chars.length, glyph.x, glyph.bottom - descent, textPaint);
                glyph.marked = book.isItemSelected(glyph);
                if (glyph.marked) {
                    canvas.drawLine(glyph.x, glyph.bottom, glyph.getRight(), glyph.bottom, textPaint);
                }
            }
        }
    }

    /**
     * The status lines around the page: the chapter title above the text, the time and battery
     * level bottom left and the page number bottom right.
     */
    public void drawPageExtras(Canvas canvas, BookLayout book, LayoutPage page, DrawParams params) {
        LayoutMetrics metrics = layoutMetrics;
        ThemeColors colors = colors();
        if (book == null || metrics == null) {
            return;
        }
        statusPaint.setTextSize(metrics.textSizeSmall);
        statusPaint.setColor(colors != null ? colors.hintColor : 0x80000000);
        float left = metrics.paddingStart;
        float right = viewWidth - metrics.paddingEnd;
        canvas.drawText(book.getAltDocName(), left, metrics.marginTop - metrics.marginSmall, statusPaint);

        float baseline = viewHeight - metrics.navHeight / 2f + metrics.textSizeSmall / 2f;
        String time = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date());
        canvas.drawText(time, left, baseline, statusPaint);
        if (params != null) {
            // battery: an outline and a bar as full as the level
            float x = left + statusPaint.measureText(time) + metrics.marginSmall;
            float h = metrics.iconSize;
            float w = h * 2;
            float top = baseline - h;
            statusPaint.setStyle(Paint.Style.STROKE);
            statusPaint.setStrokeWidth(metrics.hairline);
            canvas.drawRect(x, top, x + w, top + h, statusPaint);
            statusPaint.setStyle(Paint.Style.FILL);
            float level = Math.max(0, Math.min(100, params.batteryLevel)) / 100f;
            canvas.drawRect(x + metrics.strokeUnit, top + metrics.strokeUnit, x + metrics.strokeUnit + (w - 2 * metrics.strokeUnit) * level, top + h - metrics.strokeUnit, statusPaint);
        }
        if (page != null) {
            String number = (page.pageIndex + 1) + "/" + book.getPageCount();
            canvas.drawText(number, right - statusPaint.measureText(number), baseline, statusPaint);
        }
    }

    /**
     * Draws a picture into the band above the text (e.g. the book's copyright mark), scaled to the
     * band's height at its right end. Nothing without a picture.
     */
    public void drawBitmapPage(Canvas canvas, BookLayout book, Bitmap picture, RectF bounds) {
        LayoutMetrics metrics = layoutMetrics;
        if (picture == null || metrics == null || picture.getHeight() == 0) {
            return;
        }
        float h = metrics.marginTop;
        float w = h * picture.getWidth() / picture.getHeight();
        RectF dst = new RectF(bounds.right - w, 0, bounds.right, h);
        canvas.drawBitmap(picture, null, dst, null);
    }
}
