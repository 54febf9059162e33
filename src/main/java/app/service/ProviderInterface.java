/*
 * Binder interface offering an AccountAccessor and an integer version; each call may throw
 * RemoteException.
 */
package app.service;

import android.os.IInterface;
import android.os.RemoteException;

import remote.AccountAccessor;

public interface ProviderInterface extends IInterface {
    AccountAccessor getAccountAccessor() throws RemoteException;
    int getVersion() throws RemoteException;
}
