/*
 * Binder interface with four remote calls: a validity check, two lookups mapping a zzo query to a
 * zzq result, and a check of a zzs request against an AccountAccessor. Each call may throw
 * RemoteException.
 */
package app.service;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.common.zzo;
import com.google.android.gms.common.zzq;
import com.google.android.gms.common.zzs;

import remote.AccountAccessor;

public interface ValidationService extends IInterface {
    boolean isValid() throws RemoteException;
    zzq getFeature(zzo query) throws RemoteException;
    boolean checkFeature(zzs request, AccountAccessor accessor) throws RemoteException;
    zzq getFeatureInfo(zzo query) throws RemoteException;
}
