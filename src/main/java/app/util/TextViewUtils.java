/*
 * Null-tolerant helpers that style a TextView by changing its own paint, so the effect stays on
 * that view until reset.
 */
package app.util;

import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.widget.TextView;

public class TextViewUtils {

    /**
     * @param cancelTextView TextView
     *                       设置TextView 文字加粗
     */
    public static void applyBoldStroke(TextView cancelTextView) {
        if (cancelTextView == null) {
            return;
        }
        TextPaint tp = cancelTextView.getPaint();
        // Filling and stroking with a 0.7 px line thickens glyphs so they look bold without a bold
        // typeface.
        tp.setStyle(Paint.Style.FILL_AND_STROKE);
        tp.setStrokeWidth(0.7f);
    }

    /**
     * @param textViewTitle TextView
     *                      TextView 添加 下划线
     */
    public static void applyUnderline(TextView textViewTitle) {
        if (textViewTitle == null) {
            return;
        }
        // setFlags replaces all paint flags, which is why anti-aliasing is turned back on right
        // after.
        textViewTitle.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        textViewTitle.getPaint().setAntiAlias(true);
    }

    public static void setTextIfNotEmpty(TextView textView, String text) {
        // Null or empty text leaves the view's current text in place.
        if (textView == null || TextUtils.isEmpty(text)) {
            return ;
        }
        textView.setText(text);
    }
}
