package admob;

/**
 * Stand-in for the mobile ad SDK's load error (the real SDK can't be had here): an ad request
 * that brought no ad.
 */
public class LoadErrorInfo extends AdErrorInfo {

    public LoadErrorInfo(int code, String message) {
        super(code, message);
    }
}
