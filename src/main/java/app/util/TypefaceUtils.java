/*
 * Switches TextViews between a shared bold typeface and the default one. It also derives a
 * lowercase index letter from a string's first character, using a range lookup table for non-ASCII
 * characters.
 */
package app.util;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.TextView;

import com.tormedex.lib.utils.ALog;

/**
 * 设置字体
 */
public class TypefaceUtils {
    /**
     * Read in pairs by bytesToInitial: entries i and i+1 bound the code range that maps to
     * pinyinLetters[i].
     */
    public static final int[] gbBoundaries = new int[]{};

    public static final char[] pinyinLetters = new char[]{};


    public static Typeface boldTypeface;

    /**
     * 设置字体加粗
     *
     * @param textView textview
     */
    public static void setBoldFont(TextView textView) {
        if (textView == null) {
            return;
        }
        // Created once on first use and shared by every later call.
        if (boldTypeface == null) {
            boldTypeface = Typeface.create("HwChinese-medium", Typeface.BOLD);
        }
        textView.setTypeface(boldTypeface);
    }

    /**
     * 设置字体不加粗
     *
     * @param textView textview
     */
    public static void setNormalFont(TextView textView) {
        if (textView == null) {
            return;
        }
        textView.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
    }


    /**
     * 获取首字母（转换成小写），中文取首个汉字的拼音首字母
     *
     * @param input 字符串
     * @return 字母
     */
    public static String getPinyinInitial(String input) {
        if (TextUtils.isEmpty(input)) {
            return "";
        }
        input = input.replaceAll("", "");
        input = input.trim();
        if (TextUtils.isEmpty(input)) {
            return "";
        }

        char strChar = input.charAt(0);
        // Shifting right by 7 gives 0 only for chars below 128. ASCII goes straight to
        // normalizeInitial, and everything else goes through the byte lookup.
        int dec = strChar >> 7;
        if (dec == 0) {
            return normalizeInitial(String.valueOf(input.charAt(0)));
        } else {
            Character firstName = getCharInitial(strChar);
            return normalizeInitial(String.valueOf(firstName));
        }

    }

    /**
     * Lowercases the first char and keeps it only if it is a to z, otherwise returns '#'. So "Zed"
     * gives "z", "9x" gives "#", and blank input gives "#".
     */
    public static String normalizeInitial(String value) {

        if (TextUtils.isEmpty(value) || TextUtils.isEmpty(value.trim())) {
            return String.valueOf('#');
        }

        Character firstName = value.toLowerCase().charAt(0);

        return String.valueOf(firstName < 'a' || firstName > 'z' ? '#' : firstName);
    }


    public static Character getCharInitial(char ch) {
        byte[] uniCode = null;
        try {
            uniCode = String.valueOf(ch).getBytes("");
        } catch (Exception e) {
            ALog.printStackTrace(e);
            return ' ';
        }
        // A positive first byte returns a space, which normalizeInitial turns into '#'.
        if (uniCode[0] > 0)
            return ' ';

        return bytesToInitial(uniCode);
    }

    public static char bytesToInitial(byte[] uniCodes) {
        for (int i = 0; i < uniCodes.length; i++) {
            uniCodes[i] -= 160;
        }

        // Each byte has already been lowered by 160, and the first two are combined as
        // first*100+second. The loop then looks for the half-open range from gbBoundaries[i] up to
        // gbBoundaries[i+1] that holds this value, and returns '-' when none does.
        int uniCode = uniCodes[0] * 100 + uniCodes[1];

        // 按编码区间查找对应的拼音首字母
        for (int i = 0; i < 23; i++) {
            if (uniCode >= gbBoundaries[i] && uniCode < gbBoundaries[i + 1])
                return pinyinLetters[i];
        }
        return '-';
    }
}
