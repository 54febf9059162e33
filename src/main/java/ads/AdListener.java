/*
 * Callback for an ad load: a failure with error details, or success.
 */
package ads;

import admob.AdErrorInfo;

public interface AdListener {
    void onAdLoadFailed(AdErrorInfo error);

    void onAdLoaded();

}
