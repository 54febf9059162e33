/*
 * Server-side binder stub that turns an incoming transaction into a call to deliverBundle. It
 * reads the Bundle from the request parcel and writes an empty no-exception reply.
 */
package app.measurement2;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class BundleReceiverStub extends BinderStub implements BundleReceiver {
    // Transaction code 1 carries a single Bundle.
    @Override
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        if (i == 1) {
            Bundle bundle = (Bundle) ParcelUtils.readParcelable(parcel, Bundle.CREATOR);
            // Runs after the Bundle is read, so the request parcel must hold no data beyond it.
            ParcelUtils.enforceNoDataAvail(parcel);
            deliverBundle(bundle);
            parcel2.writeNoException();
            return true;
        }
        // Any other transaction code is left unhandled by reporting false.
        return false;
    }

    public BundleReceiverStub() {
        super("com.google.android.gms.measurement.api.internal.IBundleReceiver");
    }
}
