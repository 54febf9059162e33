package app.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.Locale;

import app.glide.AppState;

/**
 * Colours parts of a text, such as the search word inside a book's title.
 */
public class SpanUtils {

    /**
     * The text with every occurrence of part (any case) in the colour.
     */
    public static SpannableString colorPart(CharSequence text, String part, int color) {
        SpannableString span = new SpannableString(text == null ? "" : text);
        if (TextUtils.isEmpty(part)) {
            return span;
        }
        String lower = span.toString().toLowerCase(Locale.ROOT);
        String key = part.toLowerCase(Locale.ROOT);
        for (int at = lower.indexOf(key); at >= 0; at = lower.indexOf(key, at + key.length())) {
            span.setSpan(new ForegroundColorSpan(color), at, at + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    /**
     * Colours every occurrence of part in the view's current text.
     */
    public static void setColorText(TextView view, String part, int color) {
        view.setText(colorPart(view.getText(), part, color));
    }

    public static void setColoredText(TextView view, String part, int color) {
        setColorText(view, part, color);
    }

    /**
     * The text with part in the colour of the colour resource.
     */
    public static SpannableString highlight(String text, String part, int colorRes) {
        return colorPart(text, part, ContextCompat.getColor(AppState.getAppContext(), colorRes));
    }
}
