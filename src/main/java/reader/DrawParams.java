package reader;

/**
 * What the page's status line shows besides the text: the battery level (0-100) and whether it is
 * charging.
 */
public class DrawParams {

    public int batteryLevel;

    public boolean charging;

    /**
     * A full battery, not charging, until the first battery broadcast arrives.
     */
    public static DrawParams defaults() {
        DrawParams params = new DrawParams();
        params.batteryLevel = 100;
        params.charging = false;
        return params;
    }
}
