package u0;

/**
 * Character classes the reader's text layout needs.
 */
public class CharUtil {

    private static final String PUNCTUATION = ",.!?:;，。！？：；、”’》）」』…";

    /**
     * CJK ideographs, kana, hangul and full-width forms: characters set one full width each.
     */
    public static boolean isCjk(char ch) {
        Character.UnicodeBlock block = Character.UnicodeBlock.of(ch);
        return block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                || block == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                || block == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                || block == Character.UnicodeBlock.HIRAGANA
                || block == Character.UnicodeBlock.KATAKANA
                || block == Character.UnicodeBlock.HANGUL_SYLLABLES
                || block == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS;
    }

    /**
     * Punctuation that must not begin a line.
     */
    public static boolean isPunctuation(char ch) {
        return PUNCTUATION.indexOf(ch) >= 0;
    }
}
