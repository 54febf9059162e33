/*
 * Declares a binder-style callback interface for ad responses, with two string callbacks and one
 * error callback, each of which may throw RemoteException.
 */
package app.ads2;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zze;

public interface AdResponseListener extends IInterface {
    void onLoadString(String str) throws RemoteException;

    void onStringReceived(String str) throws RemoteException;

    void onErrorReport(zze zze) throws RemoteException;
}
