/*
 * Base stub for mute listeners, with asInterface turning a received binder into a
 * MuteThisAdListenerApi.
 */
package ads.client;

import android.os.IBinder;
import android.os.IInterface;

import app.ads2.RemoteStub;

public abstract class MuteThisAdListenerStub extends RemoteStub implements MuteThisAdListenerApi {
	public static MuteThisAdListenerApi asInterface(IBinder binder) {
		if (binder == null) {
			return null;
		}
		// A local object with the matching descriptor is returned directly with no IPC, any other
		// binder is wrapped in MuteThisAdListenerProxy, and null maps to null.
		IInterface iInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IMuteThisAdListener");
		if (iInterface instanceof MuteThisAdListenerApi iListener) {
			return iListener;
		} else {
			return new MuteThisAdListenerProxy(binder);
		}
	}

	protected MuteThisAdListenerStub() {
		super("com.google.android.gms.ads.internal.client.IMuteThisAdListener");
	}
}
