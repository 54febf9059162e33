/*
 * Callback interface for four ad outcomes. Each method receives the event-specific object together
 * with the AdSession it belongs to.
 */
package app.ads2;

public interface ResultCallback {
    void onAdClicked(AdEvent event, AdSession session);

    void onAdClosed(ClosedAd closedAd, AdSession session);

    void onAdFailed(AdEvent event, AdSession session);

    void onAdLoaded(LoadedAd loadedAd, AdSession session);
}
