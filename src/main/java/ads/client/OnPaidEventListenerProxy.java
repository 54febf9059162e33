/*
 * Client-side proxy for the paid-event listener. onPaidEvent marshals the zzs into a new request
 * and sends it as transaction 1. isListenerNull sends transaction 2 with no arguments, decodes a
 * boolean from the reply and then recycles the reply parcel.
 */
package ads.client;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzs;

import app.ads2.vd_2;
import app.ads2.xd_2;

public final class OnPaidEventListenerProxy extends vd_2 implements ResponseCallback
{
    public OnPaidEventListenerProxy(final IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.client.IOnPaidEventListener");
    }
    
    @Override
    public final boolean isListenerNull() throws RemoteException {
        final Parcel reply = this.new__3(2, this.dga());
        final boolean result = xd_2.O1(reply);
        reply.recycle();
        return result;
    }
    
    @Override
    public final void onPaidEvent(final zzs zzs) throws RemoteException {
        final Parcel dga = this.dga();
        xd_2.l(dga, zzs);
        this.break__3(1, dga);
    }
}
