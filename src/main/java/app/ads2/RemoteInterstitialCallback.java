/*
 * A binder proxy that forwards three callback events to a remote object under the given interface
 * descriptor. Each method fills a data parcel from obtainData with its argument, if any, and sends
 * it through transactNoReply under its own fixed code, so nothing is read back.
 */
package app.ads2;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zze;

public final class RemoteInterstitialCallback extends RemoteProxy implements InterstitialCallback {
    public RemoteInterstitialCallback(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.mediation.client.rtb.IInterstitialCallback");
    }

    @Override
    public final void onError(zze error) throws RemoteException {
        Parcel parcel1 = obtainData();
        ParcelHelper.writeParcelable(parcel1, error);
        transactNoReply(4, parcel1);
    }

    @Override
    public final void onLoaded() throws RemoteException {
        transactNoReply(2, obtainData());
    }

    @Override
    public final void onErrorMessage(String str) throws RemoteException {
        Parcel parcel1 = obtainData();
        // The message is the only argument, written before the transaction.
        parcel1.writeString(str);
        transactNoReply(3, parcel1);
    }
}
