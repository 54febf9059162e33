/*
 * Binder interface through which a ResultParcel and an accompanying string are reported.
 */
package app.ads2;

import android.os.IInterface;
import android.os.RemoteException;

public interface IResultCallback extends IInterface {

    void reportEvent(ResultParcel result, String str) throws RemoteException;
}
