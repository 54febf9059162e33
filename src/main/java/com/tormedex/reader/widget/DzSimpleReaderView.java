/*
 * Draws a static preview of a reader page into an offscreen bitmap, blurs it and uses it as the
 * view's background, with a translucent dark layer drawn on top. init prepares paints, text sizes,
 * theme colours and cached character widths from ConfigHelper. onSizeChanged creates the layout
 * metrics, content rectangle and buffer bitmap, then posts renderContent. setContent and
 * setBlurEnable clear the rendered flag and render again. The body is laid out one character at a
 * time and stops at half the view height, so only the top of the page is ever drawn.
 */
package com.tormedex.reader.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.dz.reader.R;

import reader.ConfigHelper;
import reader.LayoutMetrics;
import reader.TextSizeConfig;
import reader.ThemeColors;

import u0.BitmapUtil;
import u0.CharUtil;
import app.util.DensityUtils;

public class DzSimpleReaderView extends View {

    public Paint textPaint;
    public Paint titlePaint;
    public Paint infoPaint;
    public Paint auxPaint;
    public Bitmap backgroundBitmap;
    public String title;
    public String footer;
    public String body;
    public int viewWidth;
    public int viewHeight;
    /**
     * Set once the buffer has been drawn and installed as background; renderContent returns early
     * while it is true, so content and size changes must clear it first.
     */
    public boolean rendered;
    public Bitmap bufferBitmap;
    public RectF contentRect;
    public ConfigHelper styleManager;
    public TextSizeConfig spacing;
    public LayoutMetrics pageMetrics;
    public ThemeColors colorScheme;
    public Paint.FontMetrics titleFontMetrics;
    public RenderScript renderScript;
    public Paint.FontMetrics bodyFontMetrics;
    /**
     * Cached widths for character codes 0 to 127, filled by measureCharWidths from textPaint.
     */
    public float[] charWidths = new float[128];
    public boolean blurEnabled = true;
    /**
     * Width of the ideographic space U+3000, used both as the width of characters CharUtil.isCjk
     * accepts and as the unit of the paragraph indent.
     */
    public float spaceWidth;

    public DzSimpleReaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public static void renderFromPost(DzSimpleReaderView view) {
        view.renderContent();
    }

    public final void drawHeader(Canvas canvas) {
        if (colorScheme == null || pageMetrics == null) {
            return;
        }
        infoPaint.setColor(colorScheme.translucentColor);
        String title = TextUtils.isEmpty(this.title) ? " " : this.title;
        String footer = !TextUtils.isEmpty(this.footer) ? this.footer : " ";

        // The header gets 90% of the content width. The footer may use up to half of that, and the
        // title gets whatever the trimmed footer leaves. For example, a width of 1000 gives 900; a
        // footer measuring 200 leaves the title up to 700.
        float w = contentRect.width() * 0.9f;

        String tfooter = ellipsize(footer, w / 2f);
        String ttitle = ellipsize(title, w - infoPaint.measureText(tfooter));

        float startY = pageMetrics.marginTop;
        // In compact mode the baseline moves down by the ascent, so the text top rather than the
        // baseline lines up with marginTop.
        if (pageMetrics.compact) {
            startY -= infoPaint.getFontMetrics().ascent;
        }
        infoPaint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(ttitle, pageMetrics.paddingStart, startY, infoPaint);
        infoPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(tfooter, contentRect.right, startY, infoPaint);
    }

    public final void drawBackground(Canvas canvas) {
        if (colorScheme == null) {
            return;
        }
        if (colorScheme.themeIndex == 1) {
            // The theme-1 background image is decoded once, cached in the field, and then
            // stretched over the whole view.
            if (backgroundBitmap == null) {
                backgroundBitmap = BitmapFactory.decodeResource(getContext().getResources(),
                        R.drawable.reader_bg_1);
            }
            Rect src = new Rect(0, 0, backgroundBitmap.getWidth(), backgroundBitmap.getHeight());
            Rect tar = new Rect(0, 0, viewWidth, viewHeight);
            canvas.drawBitmap(backgroundBitmap, src, tar, null);
        } else {
            canvas.drawColor(colorScheme.backgroundColor);
        }
    }

    public final float getFontHeight(Paint.FontMetrics fontMetrics) {
        // Returns descent minus ascent, which is the full line height because ascent is negative;
        // a null metrics object yields 0.
        if (fontMetrics != null) {
            return fontMetrics.descent - fontMetrics.ascent;
        }
        return 0;
    }

    public final void init(Context context) {
        renderScript = RenderScript.create(context.getApplicationContext());
        textPaint = new Paint();
        textPaint.setAntiAlias(true);

        titlePaint = new Paint();
        titlePaint.setAntiAlias(true);
        titlePaint.setFakeBoldText(true);


        infoPaint = new Paint();
        infoPaint.setAntiAlias(true);

        auxPaint = new Paint();
        auxPaint.setAntiAlias(true);

        contentRect = new RectF();
        styleManager = ConfigHelper.getInstance(context);
        spacing = TextSizeConfig.create(context, styleManager.getFontLevel(context), styleManager.getStyle());
        colorScheme = ThemeColors.create(context, styleManager.getThemeIndex());
        // The body paint size must be set before measureCharWidths runs, because the cached widths
        // are measured with textPaint.
        textPaint.setTextSize(spacing.baseSize);
        bodyFontMetrics = textPaint.getFontMetrics();
        // The title paint is sized from the config's lineHeight value and drawn in fake bold.
        titlePaint.setTextSize(spacing.lineHeight);
        titleFontMetrics = titlePaint.getFontMetrics();
        int infoTextSize = DensityUtils.dpToPx(context, 12f);
        infoPaint.setTextSize(infoTextSize);
        measureCharWidths();
    }

    public final void renderContent() {
        if (rendered) {
            return;
        }
        // Before the first onSizeChanged there is no buffer, so nothing is drawn and rendered
        // stays false; the render posted from onSizeChanged then does the work.
        if (bufferBitmap != null) {
            Canvas canvas = new Canvas(bufferBitmap);
            drawBackground(canvas);
            drawHeader(canvas);
            drawBody(canvas);
            Bitmap bitmap;
            // The first blur uses a size of a quarter of the view height. When blur is enabled, a
            // RenderScript pass with radius 15 runs on the resulting bitmap as a second step.
            bitmap = BitmapUtil.blur(bufferBitmap, (float) viewHeight / 4);
            if (blurEnabled) {
                blurBitmap(bitmap, 15);
            }
            setBackground(new BitmapDrawable(getResources(), bitmap));
            rendered = true;
        }
        postInvalidate();
    }

    public final float getBodyCharWidth(char ch) {
        // Codes 0 to 127 come from the cache and characters CharUtil.isCjk accepts use the
        // ideographic space width; anything else is measured on demand. For example, 'A' reads
        // charWidths[65].
        if (ch >= 0 && ch <= 127) {
            return charWidths[ch];
        }
        if (CharUtil.isCjk(ch)) {
            return spaceWidth;
        } else {
            return textPaint.measureText(new char[]{ch}, 0, 1);
        }
    }

    public final float getTitleCharWidth(char ch) {
        return titlePaint.measureText(new char[]{ch}, 0, 1);
    }

    public final void drawBody(Canvas canvas) {
        if (TextUtils.isEmpty(body)) {
            return;
        }
        // The first title line begins one item height below the top of the content rectangle.
        float lineStart = contentRect.top + pageMetrics.itemHeight;
        float start = contentRect.left;
        float end;
        float startIndex = lineStart;
        if (!TextUtils.isEmpty(title)) {
            boolean prePunctuation = false;
            for (int i = 0; i < title.length(); i++) {
                char ch = title.charAt(i);
                // Leading punctuation is skipped until the first other character has been drawn.
                // Because the flag is never reset inside the title loop, later punctuation is
                // kept.
                if (prePunctuation || !CharUtil.isPunctuation(ch)) {
                    float charWidth = getTitleCharWidth(ch);
                    // A character that would pass the right edge wraps to the left edge one line
                    // lower. For example, with an ascent of -30, a descent of 8 and a maxOffset of
                    // 10, each wrap moves down 48.
                    if (start + charWidth > contentRect.right) {
                        start = contentRect.left;
                        startIndex = startIndex + getFontHeight(titleFontMetrics) + spacing.maxOffset;
                    }
                    prePunctuation = true;
                    // The y value is the line top minus the ascent, which places the baseline so
                    // that the glyph's top touches the line top.
                    canvas.drawText(new char[]{ch}, 0, 1, start, startIndex - titleFontMetrics.ascent, titlePaint);
                    start += charWidth + spacing.spacing;
                }
            }
        }
        end = startIndex;
        // A thin bar of height lineSpacing, drawn with the title paint, separates the title from
        // the body one title line below the last title line.
        startIndex = end + getFontHeight(titleFontMetrics) + spacing.maxOffset;
        canvas.drawRect(contentRect.left, startIndex, contentRect.right, startIndex + pageMetrics.lineSpacing, titlePaint);
        // Each paragraph starts indented by strokeWidth times the ideographic space width.
        start = contentRect.left + (spaceWidth * spacing.strokeWidth);
        end = startIndex + pageMetrics.lineSpacing + pageMetrics.buttonHeight;
        boolean prePunctuation = false;
        for (int i = 0; i < body.length(); i++) {
            char ch = body.charAt(i);
            if (prePunctuation || !CharUtil.isPunctuation(ch)) {
                if (ch == '\n') {
                    // A newline resets the x position to the indent and starts a new paragraph
                    // with minOffset spacing. It also clears the flag, so punctuation at the start
                    // of the next paragraph is skipped as well.
                    start = contentRect.left + (spaceWidth * spacing.strokeWidth);
                    prePunctuation = false;
                    end = end + getFontHeight(bodyFontMetrics) + spacing.minOffset;
                } else {
                    float charWidth = getBodyCharWidth(ch);
                    // Lines that wrap inside a paragraph use the larger maxOffset spacing and
                    // start at the left edge without the indent.
                    if (start + charWidth > contentRect.right) {
                        start = contentRect.left;
                        end = end + getFontHeight(bodyFontMetrics) + spacing.maxOffset;
                    }
                    if (end > viewHeight / 2) {
                        //如果超出了整个界面的一半,直接return
                        return;
                    }
                    prePunctuation = true;
                    canvas.drawText(new char[]{ch}, 0, 1, start, end - bodyFontMetrics.ascent, textPaint);
                    start = start + charWidth + spacing.spacing;
                }
            }
        }
    }

    public final void measureCharWidths() {
        for (int i = 0; i < charWidths.length; i++) {
            charWidths[i] = textPaint.measureText(new char[]{(char) i}, 0, 1);
        }
        // U+3000 is measured with the body paint, so it matches the body text size.
        spaceWidth = textPaint.measureText(new char[]{'\u3000'}, 0, 1);
    }

    public void setContent(String title, String footer, String body) {
        this.title = title;
        this.footer = footer;
        this.body = body;
        // Clearing the flag forces the new text to be drawn, even if a previous render has already
        // completed.
        rendered = false;
        renderContent();
    }

    public final String ellipsize(String s, float max) {
        if (s == null) {
            return null;
        }

        try {
            float width = infoPaint.measureText(s);
            // Characters are removed from the end one at a time until the text plus "..." fits
            // within max; text that already fits is returned unchanged.
            if (width > max) {
                String ellipsis = "...";
                float ellipsis_width = infoPaint.measureText(ellipsis);

                do {
                    s = s.substring(0, s.length() - 1);
                } while (infoPaint.measureText(s) + ellipsis_width > max);
                s += ellipsis;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return s;
    }

    @Override
    public void onDrawForeground(Canvas canvas) {
        super.onDrawForeground(canvas);
        // ARGB black with alpha 0x33, about 20% opacity, laid over the blurred background.
        int color = 0x33000000;
        canvas.drawColor(color);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (viewWidth != w || viewHeight == h) {
            viewWidth = w;
            viewHeight = h;
            // Rebuilds the metrics, content rectangle and a full-size ARGB_8888 buffer for the new
            // size. The render is posted so that it runs after the size change completes.
            pageMetrics = new LayoutMetrics(getContext(), w, h);
            contentRect.left = pageMetrics.paddingStart;
            contentRect.top = pageMetrics.topOffset;
            contentRect.right = viewWidth - pageMetrics.paddingEnd;
            contentRect.bottom = viewHeight - pageMetrics.navHeight;
            bufferBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            rendered = false;
            post(new Runnable() {
                @Override
                public void run() {
                    renderFromPost(DzSimpleReaderView.this);
                }
            });
        }
    }

    public boolean blurBitmap(Bitmap bitmap, float radius) {
        // On API 17 and later the intrinsic blur writes its result back into the same bitmap and
        // returns true; on older versions the bitmap is left unchanged and false is returned.
        // ScriptIntrinsicBlur accepts radii up to 25, so 15 is within range.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Allocation input = Allocation.createFromBitmap(
                    renderScript, bitmap);
            Allocation output = Allocation.createTyped(
                    renderScript, input.getType());
            // U8_4 matches the four-byte pixels of an ARGB_8888 bitmap such as the buffer.
            ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
            script.setRadius(radius);
            script.setInput(input);
            script.forEach(output);
            output.copyTo(bitmap);
            return true;
        }
        return false;
    }

    public void setBlurEnable(boolean enabled) {
        this.blurEnabled = enabled;
        // Changing the flag re-renders at once because the blur is baked into the background
        // bitmap.
        rendered = false;
        renderContent();
    }


}
