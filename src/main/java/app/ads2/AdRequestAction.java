/*
 * Consumer that hands its stored zze value to whatever ErrorEventListener it is applied to; an
 * argument of any other type fails the cast with ClassCastException.
 */
package app.ads2;

import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zze;

import listeners.ErrorEventListener;

public final class AdRequestAction implements RemoteConsumer {
    public final zze adRequestData;

    @Override
    public final void accept(Object o) throws RemoteException {
        zze requestData = this.adRequestData;
        ((ErrorEventListener) o).onErrorEvent(requestData);
    }

    public AdRequestAction(zze requestData) {
        this.adRequestData = requestData;
    }
}
