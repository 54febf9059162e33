/*
 * Binder callback interface through which a service broker replies. It carries a status code with
 * a binder and bundle, a status change with a bundle, or a status code with a binder and a zzk;
 * each may throw RemoteException.
 */
package app.service;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.common.internal.zzk;

public interface ServiceCallbacks extends IInterface {
    void onServiceResponse(int statusCode, IBinder data, Bundle bundle) throws RemoteException;
    void onStatusChanged(int statusCode, Bundle bundle) throws RemoteException;
    void onConnectionInfo(int statusCode, IBinder data, zzk connectionInfo) throws RemoteException;
}
