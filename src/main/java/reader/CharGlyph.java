/*
 * Represents one laid-out character or marker glyph with its position, size and a numeric type.
 * The type decides how the glyph is measured, hit-tested and turned back into text. Factory
 * methods build marker glyphs, and measure fills width, height and y from a Paint and the shared
 * metrics. appendTo and toChars emit the glyph's characters, and each treats some types
 * differently.
 */
package reader;

import android.graphics.Bitmap;
import android.graphics.Paint;

import style.MetricsProvider;

public class CharGlyph {

    public char value;

    public char lowSurrogate;

    public float x;

    public float y;

    public float width;

    public float height;

    public float top;

    public float bottom;

    // 字符类型，决定宽度计算与文本输出方式
    public byte type;

    public long time;

    public boolean marked;



    public CharGlyph(char ch) {
        this.value = ch;
    }

    /**
     * Builds a type 12 marker at the origin whose width comes from the shared metrics and whose
     * time is stored as given; appendTo skips it and isRenderable is false for it.
     */
    public static CharGlyph createTimed(int height, long millis) {
        MetricsProvider m = MetricsProvider.getInstance();
        CharGlyph glyph = new CharGlyph((char) 0xF001);
        glyph.type = 12;
        glyph.time = millis;
        glyph.width = m.getCharWidth();
        glyph.height = height;
        glyph.x = 0.0f;
        glyph.y = 0.0f;
        return glyph;
    }

    public static boolean isSpace(char c) {
        return Character.isWhitespace(c);
    }

    /**
     * Maps type 0 to 4 and type 2 to 1, and leaves other types and null unchanged; both results
     * still satisfy isTextType.
     */
    public static void normalizeType(CharGlyph glyph) {
        if (glyph == null) {
            return;
        }
        if (glyph.type == 0) {
            glyph.type = 4;
        } else if (glyph.type == 2) {
            glyph.type = 1;
        }
    }

    /**
     * The int is cast to char, so only its low 16 bits are kept in value.
     */
    public static CharGlyph createNewline(int iconRes) {
        CharGlyph glyph = new CharGlyph((char) iconRes);
        glyph.type = 11;
        return glyph;
    }

    public static boolean isSurrogatePair(char high, char low) {
        return Character.isHighSurrogate(high) && Character.isLowSurrogate(low);
    }

    /**
     * Only cased letters count: 'a' and 'Z' are true, while a CJK ideograph or a digit is false.
     */
    public static boolean isLetter(char c) {
        return Character.isLowerCase(c) || Character.isUpperCase(c);
    }

    public boolean isSpecialType() {
        return type == 8 || type == 9;
    }

    public boolean isSeparator() {
        return type == 7;
    }

    /**
     * A null bitmap gives zero size; a later measure call replaces height with the font metrics
     * value.
     */
    public void setBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            width = bitmap.getWidth();
            height = bitmap.getHeight();
        } else {
            width = 0;
            height = 0;
        }
    }


    public boolean isSpacer() {
        return type == 7 || type == 6;
    }

    public int getCodePoint() {
        if (type == 5) {
            return Character.toCodePoint(value, lowSurrogate);
        }
        return value;
    }

    public float getRight() {
        return x + width + y;
    }

    /**
     * Unlike appendTo, type 3 yields the value followed by '-', and types 11 and 12 still yield
     * their value.
     */
    public char[] toChars() {
        if (type == 3) {
            return new char[]{value, '-'};
        } else if (type == 5) {
            return new char[]{value, lowSurrogate};
        } else {
            return new char[]{value};
        }
    }

    public float getEndX() {
        return x + width;
    }

    public void setPosition(float left, float top) {
        this.x = left;
        this.y = top;
    }

    public void setSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Half-open test on x against getRight: with x 10, width 20 and y 5 the right edge is 35, so
     * 34 hits and 35 misses.
     */
    public boolean containsX(int xInPage, int yInPage) {
        return xInPage >= x && xInPage < getRight();
    }


    public boolean isPunctuation() {
        String punctuation = ",.!?:;，。！？：；、”》";

        return punctuation.contains(String.valueOf(value));
    }

    public boolean isRenderable() {
        return type != 11 && type != 12;
    }

    public boolean isTextType() {
        return type == 0 || type == 1 ||
                type == 2 || type == 4;
    }

    /**
     * True when the point is above top, or inside the top-to-bottom band and left of x; a point
     * below bottom is never counted as left.
     */
    public boolean isLeftOfLine(int xInPage, int yInPage) {
        return yInPage < top || (yInPage >= top && yInPage <= bottom && xInPage < x);
    }


    public void appendTo(StringBuilder builder) {
        if (type == 12 || type == 11) {
            return;
        }
        builder.append(value);
        if (type == 5) {
            builder.append(lowSurrogate);
        }
    }

    /**
     * Spacers and type 8 get zero width and zero y; all other types measure the single char in
     * value and take y from the shared line height. Height is always descent minus ascent, so
     * ascent -28 and descent 7 give 35.
     */
    public void measure(Paint paint) {
        if (isSpacer() || type == 8) {
            width = 0.0f;
            y = 0.0f;
        } else {
            width = paint.measureText(new char[]{value}, 0, 1);
            y = MetricsProvider.getInstance().getLineHeight();
        }
        Paint.FontMetrics fm = paint.getFontMetrics();
        height = fm.descent - fm.ascent;
    }

}
