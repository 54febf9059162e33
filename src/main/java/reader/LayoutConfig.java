package reader;

/**
 * Room the host reserves on a page: once the text reaches thresholdY a block of height content
 * (pixels) is placed after it, where the host's card is shown.
 */
public class LayoutConfig {

    public int content;

    public float thresholdY;

    public LayoutConfig(int content, float thresholdY) {
        this.content = content;
        this.thresholdY = thresholdY;
    }
}
