package ads;

import admob.AdErrorInfo;

/**
 * Told when the app-open ad is dismissed, fails to show or is shown.
 */
public interface AdLoader {
    void onAdFailedToShow(AdErrorInfo adError);

    void onAdDismissed();

    void onAdShowed();
}
