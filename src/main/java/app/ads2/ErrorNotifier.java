/*
 * Binds a fixed error at construction and later reports it to whichever AdRequestCallback it is
 * given.
 */
package app.ads2;

import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zze;

import ads.client.AdRequestCallback;

public final class ErrorNotifier implements RemoteConsumer {
    public final zze error;

    public ErrorNotifier(zze error) {
        this.error = error;
    }

    /**
     * The argument is cast unchecked, so anything but an AdRequestCallback throws
     * ClassCastException.
     */
    @Override
    public final void accept(Object obj) throws RemoteException {
        ((AdRequestCallback) obj).onFailure(this.error);
    }
}
