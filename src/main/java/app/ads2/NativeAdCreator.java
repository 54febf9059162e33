/*
 * Binder interface that builds an IBinder from a WrappedObject view passed to it.
 */
package app.ads2;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import wrapping.WrappedObject;

public interface NativeAdCreator extends IInterface {
    IBinder createAdBinder(WrappedObject view) throws RemoteException;
}
