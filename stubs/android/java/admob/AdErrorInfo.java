package admob;

/**
 * Stand-in for the mobile ad SDK's error (the real SDK can't be had here): why an ad could not
 * be loaded or shown, as a code and a message.
 */
public class AdErrorInfo {
    /** The request was wrong, e.g. it named no ad unit. */
    public static final int ERROR_INVALID_REQUEST = 1;
    /** The ad was already shown once; a full-screen ad shows only once. */
    public static final int ERROR_AD_REUSED = 2;
    /** There is no screen in front to show the ad over. */
    public static final int ERROR_APP_NOT_FOREGROUND = 3;

    private final int code;
    private final String message;

    public AdErrorInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return code + ": " + message;
    }
}
