/*
 * Proxy that forwards onAdMuted to a remote listener as transaction code 1, writing no arguments
 * beyond what obtainParcel supplies.
 */
package ads.client;

import android.os.IBinder;
import android.os.RemoteException;

import app.ads2.RemoteProxy;

public final class MuteThisAdListenerProxy extends RemoteProxy implements MuteThisAdListenerApi {
	public MuteThisAdListenerProxy(IBinder impl) {
		super(impl, "com.google.android.gms.ads.internal.client.IMuteThisAdListener");
	}

	@Override
	public final void onAdMuted() throws RemoteException {
		transact(1, this.obtainParcel());
	}
}
