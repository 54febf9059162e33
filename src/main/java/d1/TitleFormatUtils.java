package d1;

import android.text.TextUtils;

/**
 * Tidies a search word before it is shown or highlighted.
 */
public class TitleFormatUtils {

    /**
     * The word without surrounding blanks and with inner runs of blanks made one space; maxLength
     * above 0 also cuts it to that many characters (0: no limit). Null gives "".
     */
    public static String formatTitle(String title, int maxLength) {
        if (TextUtils.isEmpty(title)) {
            return "";
        }
        String tidy = title.trim().replaceAll("\\s+", " ");
        return maxLength > 0 && tidy.length() > maxLength ? tidy.substring(0, maxLength) : tidy;
    }
}
