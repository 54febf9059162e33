/*
 * Receives incoming binder transactions for a banner callback interface and turns each into a call
 * on one of four abstract callback methods, leaving the handling to subclasses.
 */
package app.ads2;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zze;

import wrapper.ObjectWrapper;

public abstract class BannerCallbackStub extends BaseBinderStub implements BannerCallback {
    public BannerCallbackStub() {
        super("com.google.android.gms.ads.internal.mediation.client.rtb.IBannerCallback");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // For codes 1 to 4 the single argument is read first, then the parcel is checked for
        // leftover data, and only then is the handler called, so a malformed parcel never reaches
        // it.
        if (code == 1) {
            ObjectWrapper wrappedView = ObjectWrapper.Stub.asInterface(data.readStrongBinder());
            ParcelHelper.enforceNoDataAvail(data);
            onViewLoaded(wrappedView);
        } else if (code == 2) {
            String readString = data.readString();
            ParcelHelper.enforceNoDataAvail(data);
            onFailureMessage(readString);
        } else if (code == 3) {
            zze failureInfo = (zze) ParcelHelper.readTypedObject(data, zze.CREATOR);
            ParcelHelper.enforceNoDataAvail(data);
            onFailure(failureInfo);
        } else if (code != 4) {
            return false;
        } else {
            MediationInterscrollerAd interscrollerAd = MediationInterscrollerAdStub.asInterface(data.readStrongBinder());
            ParcelHelper.enforceNoDataAvail(data);
            onInterscrollerLoaded(interscrollerAd);
        }
        // Reached only after one of the four handlers returns, marking the reply as free of
        // exceptions.
        reply.writeNoException();
        return true;
    }
}
