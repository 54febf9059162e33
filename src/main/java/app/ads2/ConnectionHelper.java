/*
 * Connects to a remote service through RemoteServiceClient, sends the request's payload wrapped in
 * a zzfkg once connected, then disconnects. connect() starts the connection at most once. One lock
 * serialises connect, the connected callback and disconnect. A send failure is swallowed, and the
 * connection is still dropped afterwards.
 */
package app.ads2;

import android.content.Context;
import android.os.Binder;
import android.os.Bundle;
import android.os.Looper;

import app.service.ServiceClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.internal.ads.zzfkg;

public final class ConnectionHelper implements ServiceClient.ConnectionCallbacks, ServiceClient.OnConnectionFailedListener {
    public final ServiceRequest request;
    public final RemoteServiceClient client;
    /**
     * Guards connectStarted, handled and every start or disconnect of the client across threads.
     */
    public final Object lock = new Object();
    public boolean connectStarted = false;
    public boolean handled = false;

    public ConnectionHelper(Context context, Looper looper, ServiceRequest request) {
        this.request = request;
        // Passes itself as both the connection callback and the failure listener, so the client
        // reports back to this object.
        this.client = new RemoteServiceClient(context, looper, this, this, 12800000);
    }

    @Override
    public final void onConnectionSuspended(int i) {
    }

    // Sends the request only once, then always drops the connection.
    @Override
    public final void onConnected2(Bundle bundle) {
        synchronized (this.lock) {
            if (this.handled) return;
            this.handled = true;
            try {
                this.client.getService()
                        .sendRequest(new zzfkg(this.request.getPayload()));
            } catch (Exception ignore) {
            } finally {
                // disconnect() takes the same lock again. Java monitors are reentrant, so this
                // does not deadlock.
                disconnect();
            }
        }
    }

    /**
     * Failure and suspension are ignored. If no connection is made, handled stays false and
     * nothing is sent.
     */
    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult) {
    }

    public final void disconnect() {
        synchronized (this.lock) {
            if (this.client.isConnected() || this.client.isConnecting()) {
                this.client.disconnect();
            }
            // Runs whether or not a disconnect was needed.
            Binder.flushPendingCommands();
        }
    }

    public final void connect() {
        synchronized (this.lock) {
            if (!this.connectStarted) {
                this.connectStarted = true;
                this.client.startConnection();
            }
        }
    }
}
