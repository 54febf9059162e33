/*
 * Client-side Binder proxy for a remote ad loader: loadAd writes the ad request as a typed
 * parcelable into a fresh parcel and sends it as transaction code 1.
 */
package ads.client;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzl;

import app.ads2.Parcels;
import app.ads2.RemoteProxy;

public final class AdLoaderProxy extends RemoteProxy implements AdLoaderApi {
	public AdLoaderProxy(IBinder impl) {
		super(impl, "com.google.android.gms.ads.internal.client.IAdLoader");
	}

	@Override
	public final void loadAd(zzl adRequest) throws RemoteException {
		Parcel parcel = obtainParcel();
		Parcels.writeTypedObject(parcel, adRequest);
		transact(1, parcel);
	}
}
