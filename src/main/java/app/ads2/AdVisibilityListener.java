/*
 * Binder interface with a single remote call signalling that visibility has changed.
 */
package app.ads2;

import android.os.IInterface;
import android.os.RemoteException;

public interface AdVisibilityListener extends IInterface {
    void onVisibilityChanged() throws RemoteException;
}
