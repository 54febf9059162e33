package admob;

/**
 * Stand-in for the mobile ad SDK's full-screen content callback (the real SDK can't be had
 * here): told when a full-screen ad shows, fails to show and is closed. Each step does nothing
 * unless overridden.
 */
public abstract class ContentCallback {

    public void onShowed() {
    }

    public void onFailedToShow(AdErrorInfo error) {
    }

    public void onDismissed() {
    }
}
