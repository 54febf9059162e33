/*
 * Proxy for the remote settings manager creator: newSettingManager sends the context as a strong
 * binder plus a fixed integer under code 1 and returns the binder read from the reply.
 */
package ads.client;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.ads2.Parcels;
import app.ads2.RemoteProxy;
import app.wrapper.ObjectWrapperApi;

public final class MobileAdsSettingManagerCreatorProxy extends RemoteProxy {
	public MobileAdsSettingManagerCreatorProxy(IBinder impl) {
		super(impl, "com.google.android.gms.ads.internal.client.IMobileAdsSettingManagerCreator");
	}

	public final IBinder newSettingManager(ObjectWrapperApi context, int clientVersion) throws RemoteException {
		Parcel parcel = obtainParcel();
		Parcels.writeStrongInterface(parcel, context);
		parcel.writeInt(232400000);
		parcel = transactForResult(1, parcel);
		IBinder manager = parcel.readStrongBinder();
		// The parcel is recycled only after readStrongBinder has taken the binder out of the
		// reply.
		parcel.recycle();
		return manager;
	}
}
