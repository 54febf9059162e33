/*
 * Binder callback that reports success or an integer error code from a remote call.
 */
package app.ads2;

import android.os.IInterface;
import android.os.RemoteException;

public interface RemoteStatusCallback extends IInterface {

    void onSuccess() throws RemoteException;

    void onErrorCode(int errorCode) throws RemoteException;
}
