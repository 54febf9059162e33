/*
 * Adapts an apiclient.ConnectionListener to ServiceClient.ConnectionCallbacks by passing
 * onConnected and onConnectionSuspended straight through to the delegate with their arguments
 * unchanged.
 */
package app.service;

import android.os.Bundle;

public final class ConnectionCallbacksAdapter implements ServiceClient.ConnectionCallbacks {
    public final apiclient.ConnectionListener delegate;
    @Override
    public final void onConnected(Bundle bundle) {
        delegate.onConnected(bundle);

    }

    @Override
    public final void onConnectionSuspended(int cause) {
        delegate.onConnectionSuspended(cause);
    }

    public ConnectionCallbacksAdapter(apiclient.ConnectionListener connectionListener) {
        this.delegate = connectionListener;
    }
}
