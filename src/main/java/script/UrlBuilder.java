package script;

/**
 * Builds the "javascript:" URLs by which the app calls a function that a web page defines on its
 * window.
 */
public class UrlBuilder {
    public static final String prefix = "javascript:";

    /**
     * The call of the page's function with the given argument text; a page that does not define
     * the function ignores it.
     */
    public static String build(String function, String args) {
        return "window." + function + " && window." + function + "(" + (args == null ? "" : args) + ")";
    }
}
