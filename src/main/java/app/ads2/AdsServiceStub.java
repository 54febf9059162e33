/*
 * Acts as the server side of a binder ads request service. It decodes incoming transactions by
 * code, rebuilds the request parcelable and the caller's response listener from the parcel, and
 * passes them to abstract handlers that subclasses implement. Code 1 goes to handleRequest and
 * code 3 goes to handleExtendedRequest. Each path reads the request first and the listener binder
 * second, so the sender must write them in that order. A successful dispatch writes a no-exception
 * header into the reply and returns true.
 */
package app.ads2;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzbti;
import com.google.android.gms.internal.ads.zzbtm;

public abstract class AdsServiceStub extends BinderStub implements AdsService {
    public AdsServiceStub() {
        super("com.google.android.gms.ads.internal.request.IAdsService");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        AdsServiceResponseListener listener;
        // Any code other than 1, 2 or 3 returns false before anything is read, so the data parcel
        // is left unconsumed and the reply stays empty.
        if (code != 1) {
            if (code != 2) {
                if (code != 3) {
                    return false;
                }
                zzbtm extendedRequest = (zzbtm) ParcelUtil.readParcelable(data, zzbtm.CREATOR);
                IBinder readStrongBinder = data.readStrongBinder();
                // A null binder means the caller sent no listener, and the handler then receives
                // null.
                if (readStrongBinder == null) {
                    listener = null;
                } else {
                    IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.ads.internal.request.IAdsServiceResponseListener");
                    // queryLocalInterface returns the listener object itself when the caller is in
                    // the same process, so calls avoid marshalling. Otherwise a proxy wraps the
                    // remote binder.
                    if (queryLocalInterface instanceof AdsServiceResponseListener) {
                        listener = (AdsServiceResponseListener) queryLocalInterface;
                    } else {
                        listener = new AdsServiceResponseListenerProxy(readStrongBinder);
                    }
                }
                // Runs only after both arguments have been read from the parcel, and before the
                // handler is invoked.
                ParcelUtil.finishReading(data);
                handleExtendedRequest(extendedRequest, listener);
            } else {
                zzbti request = (zzbti) ParcelUtil.readParcelable(data, zzbti.CREATOR);
                IBinder readStrongBinder2 = data.readStrongBinder();
                if (readStrongBinder2 == null) {
                    listener = null;
                } else {
                    IInterface queryLocalInterface2 = readStrongBinder2.queryLocalInterface("com.google.android.gms.ads.internal.request.IAdsServiceResponseListener");
                    if (queryLocalInterface2 instanceof AdsServiceResponseListener) {
                        listener = (AdsServiceResponseListener) queryLocalInterface2;
                    } else {
                        listener = new AdsServiceResponseListenerProxy(readStrongBinder2);
                    }
                }
                ParcelUtil.finishReading(data);
            }
        } else {
            zzbti request2 = (zzbti) ParcelUtil.readParcelable(data, zzbti.CREATOR);
            IBinder readStrongBinder3 = data.readStrongBinder();
            if (readStrongBinder3 == null) {
                listener = null;
            } else {
                IInterface queryLocalInterface3 = readStrongBinder3.queryLocalInterface("com.google.android.gms.ads.internal.request.IAdsServiceResponseListener");
                if (queryLocalInterface3 instanceof AdsServiceResponseListener) {
                    listener = (AdsServiceResponseListener) queryLocalInterface3;
                } else {
                    listener = new AdsServiceResponseListenerProxy(readStrongBinder3);
                }
            }
            ParcelUtil.finishReading(data);
            handleRequest(request2, listener);
        }
        // Reached only if the handler returns normally. A RemoteException thrown by a handler
        // propagates without this header being written.
        reply.writeNoException();
        return true;
    }

}
