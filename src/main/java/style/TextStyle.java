package style;

/**
 * How one level of text is sized: sizePercent of the base text size, or -1 to size it by the
 * span's kind (BookLayout.applyFontSizeScale).
 */
public class TextStyle {

    public final int sizePercent;

    public TextStyle(int sizePercent) {
        this.sizePercent = sizePercent;
    }
}
