/*
 * Extends SpannableStringBuilder so chained calls keep the subclass type, and adds helpers that
 * append text wrapped in a foreground color or strikethrough span. The append and replace
 * overrides narrow the return type by casting what the superclass returns, which is this same
 * builder. delete and insert also return this but keep the base declared type, so a chain
 * continuing after them loses the helpers unless cast.
 */
package app.util;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;

/**
 * SpannableStringBuilder简单封装
 *
 */

public class StyledTextBuilder extends SpannableStringBuilder {


    public StyledTextBuilder() {
        super();
    }


    public StyledTextBuilder(CharSequence text) {
        super(text);
    }


    @Override
    public StyledTextBuilder append(CharSequence text) {
        // The cast holds because SpannableStringBuilder.append returns the builder it was called
        // on.
        return (StyledTextBuilder) super.append(text);
    }


    @Override
    public StyledTextBuilder append(CharSequence text, int start, int end) {
        return (StyledTextBuilder) super.append(text, start, end);
    }


    @Override
    public StyledTextBuilder append(char text) {
        return (StyledTextBuilder) super.append(text);
    }


    @Override
    public StyledTextBuilder replace(int start, int end, CharSequence text) {
        return (StyledTextBuilder) super.replace(start, end, text);
    }


    @Override
    public StyledTextBuilder replace(int start, int end, CharSequence text, int tbstart, int tbend) {
        return (StyledTextBuilder) super.replace(start, end, text, tbstart, tbend);
    }

    /**
     * 添加颜色
     *
     * @param text  待着色的文字
     * @param color 颜色
     * @return 当前对象
     */

    public StyledTextBuilder appendColored(CharSequence text, int color) {
        // Null or empty text appends nothing and still returns this, so a chain never breaks on
        // missing text.
        if (!TextUtils.isEmpty(text)) {
            ForegroundColorSpan fcs = new ForegroundColorSpan(color);
            SpannableString spannableString = new SpannableString(text);
            // The span covers the whole piece and is exclusive at both ends, so text later
            // appended right next to it does not take on the color.
            spannableString.setSpan(fcs, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            this.append(spannableString);
        }
        return this;
    }

    /**
     * 添加删除线
     *
     * @param text 待添加删除线的文字
     * @return 当前对象
     */

    public StyledTextBuilder appendStrikethrough(CharSequence text) {
        if (!TextUtils.isEmpty(text)) {
            StrikethroughSpan fcs = new StrikethroughSpan();
            SpannableString spannableString = new SpannableString(text);
            // Same whole-range exclusive span as appendColored, with a strikethrough instead of a
            // color.
            spannableString.setSpan(fcs, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            this.append(spannableString);
        }
        return this;
    }


    /**
     * Declared to return SpannableStringBuilder, so a chain after delete sees only base-class
     * methods.
     */
    @Override
    public SpannableStringBuilder delete(int start, int end) {
        super.delete(start, end);
        return this;
    }


    /**
     * Like delete, both insert overrides return this under the base type, so appendColored needs a
     * cast after them.
     */
    @Override
    public SpannableStringBuilder insert(int where, CharSequence text, int start, int end) {
        super.insert(where, text, start, end);
        return this;
    }


    @Override
    public SpannableStringBuilder insert(int where, CharSequence text) {
        super.insert(where, text);
        return this;
    }


}
