/*
 * Client-side proxy for the ad-inspector-closed listener. onAdInspectorClosed writes the zze error
 * into a fresh request parcel obtained from dga and sends it as transaction 1 through break__3.
 */
package ads.client;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zze;

import app.ads2.vd_2;
import app.ads2.xd_2;

public final class OnAdInspectorClosedListenerProxy extends vd_2 implements OnAdInspectorClosedListener {
    public OnAdInspectorClosedListenerProxy(final IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.client.IOnAdInspectorClosedListener");
    }

    @Override
    public final void onAdInspectorClosed(final zze zze) throws RemoteException {
        final Parcel dga = dga();
        xd_2.l(dga, zze);
        this.break__3(1, dga);
    }
}
