package ads;

import adcore.AdError;

/**
 * Reports whether an ad load succeeded or failed with an error.
 */
public interface AdListener {
    void onAdLoadFailed(AdError error);

    void onAdLoaded();

}
