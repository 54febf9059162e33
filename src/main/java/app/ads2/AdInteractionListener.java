/*
 * Forwards ad view events to the AdEventHub: an impression goes to both the hub's impression
 * listener and its impression recorder, a click goes to its click listener, and view attachment is
 * ignored.
 */
package app.ads2;

import android.view.View;

import adevents.AdViewEventListener;

public final class AdInteractionListener implements AdViewEventListener {
    public final AdEventHub adPresenter;

    @Override
    public final void reportImpression() {
        this.adPresenter.getImpressionListener().onImpression();
        this.adPresenter.getImpressionRecorder().onImpression();
    }

    @Override
    public final void onViewAttached(View view) {
    }

    @Override
    public final void onClick() {
        this.adPresenter.getClickListener().onAdClicked();
    }

    public AdInteractionListener(AdEventBinder binder, AdEventHub eventHub) {
        this.adPresenter = eventHub;
    }
}
