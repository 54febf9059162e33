/*
 * Binder interface that delivers one Bundle to a receiver per call.
 */
package app.measurement2;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface BundleReceiver extends IInterface {
    void deliverBundle(Bundle bundle) throws RemoteException;
}
