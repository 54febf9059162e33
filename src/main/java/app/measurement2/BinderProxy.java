/*
 * Client-side wrapper over an IBinder: requests are built with the descriptor's interface token
 * and sent synchronously, and any exception written by the remote side is rethrown through
 * readException.
 */
package app.measurement2;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderProxy implements IInterface {
    public final String descriptor;
    public final android.os.IBinder remote;

    public BinderProxy(IBinder iBinder, String str) {
        this.remote = iBinder;
        this.descriptor = str;
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    /**
     * Both the request and the reply are recycled here, so callers must not touch data after this
     * call.
     */
    public final void transactAndCheck(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
        } finally {
            data.recycle();
            reply.recycle();
        }
    }

    public final Parcel obtainRequestParcel() {
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken(descriptor);
        return obtain;
    }

    /**
     * The request is always recycled; the returned reply belongs to the caller, who must read it
     * and then recycle it.
     */
    public final Parcel transactAndReturn(int i, Parcel parcel) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            this.remote.transact(i, parcel, obtain, 0);
            obtain.readException();
            return obtain;
        } catch (RuntimeException e) {
            obtain.recycle();
            throw e;
        } finally {
            parcel.recycle();
        }
    }
}
