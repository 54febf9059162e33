package text;

/**
 * Text clean-up for display.
 */
public class StringUtils {

    /**
     * The text on one line: runs of blanks and line breaks become one space and the ends are
     * trimmed; with maxLength above 0, longer text is cut to maxLength characters ending in "…".
     * Null gives "".
     */
    public static String formatText(String text, int maxLength) {
        if (text == null) {
            return "";
        }
        String line = text.replaceAll("[\\s\\u3000]+", " ").trim();
        if (maxLength > 0 && line.length() > maxLength) {
            return line.substring(0, Math.max(0, maxLength - 1)) + "\u2026";
        }
        return line;
    }
}
