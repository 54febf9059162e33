/*
 * Server-side Binder stub for the settings manager: handleTransaction maps each transaction code
 * to one MobileAdsSettingManagerApi method, which concrete subclasses implement. For each call it
 * reads the arguments from data in the order the caller wrote them, then calls
 * Parcels.enforceNoDataAvail on the parcel. It then invokes the method and writes the no-exception
 * header followed by any return value. Codes 1 to 18 are handled and return true, and any other
 * code returns false.
 */
package ads.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzff;

import java.util.List;

import app.ads2.AdapterCreator;
import app.ads2.AdapterCreatorStub;
import app.ads2.Parcels;
import app.ads2.RemoteStub;
import app.ads2.VideoControllerApi;
import app.ads2.VideoControllerStub;
import app.wrapper.ObjectWrapperApi;

public abstract class MobileAdsSettingManagerStub extends RemoteStub implements MobileAdsSettingManagerApi {
	public MobileAdsSettingManagerStub() {
		super("com.google.android.gms.ads.internal.client.IMobileAdsSettingManager");
	}

	@Override
	public final boolean handleTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
		switch (code) {
			case 1 -> {
				openDebugMenu();
				reply.writeNoException();
			}
			case 2 -> {
				float volume = data.readFloat();
				Parcels.enforceNoDataAvail(data);
				setVolume(volume);
				reply.writeNoException();
			}
			case 3 -> {
				String name = data.readString();
				Parcels.enforceNoDataAvail(data);
				setPluginName(name);
				reply.writeNoException();
			}
			case 4 -> {
				boolean mute = Parcels.readBool(data);
				Parcels.enforceNoDataAvail(data);
				setAppVolumeMuted(mute);
				reply.writeNoException();
			}
			case 5 -> {
				// The wrapper binder is read before the ad unit string, the reverse of case 6, so
				// each case must match the order its caller writes.
				ObjectWrapperApi wrapper = ObjectWrapperApi.Stub.asInterface(data.readStrongBinder());
				String unit = data.readString();
				Parcels.enforceNoDataAvail(data);
				setAdUnit(wrapper, unit);
				reply.writeNoException();
			}
			case 6 -> {
				String name = data.readString();
				ObjectWrapperApi context = ObjectWrapperApi.Stub.asInterface(data.readStrongBinder());
				Parcels.enforceNoDataAvail(data);
				setPluginContext(name, context);
				reply.writeNoException();
			}
			case 7 -> {
				float volume = this.getPlaybackVolume();
				// The no-exception header has to come before the result because the caller's
				// Parcel.readException consumes it first, and writing the float first would shift
				// the whole reply.
				reply.writeNoException();
				reply.writeFloat(volume);
			}
			case 8 -> {
				// The boolean travels as an int: isAppMuted() returning true writes 1, and false
				// writes 0.
				int muted = isAppMuted() ? 1 : 0;
				reply.writeNoException();
				int flag = Parcels.flag;
				reply.writeInt(muted);
			}
			case 9 -> {
				String version = getVersionString();
				reply.writeNoException();
				reply.writeString(version);
			}
			case 10 -> {
				String key = data.readString();
				Parcels.enforceNoDataAvail(data);
				this.setAppKey(key);
				reply.writeNoException();
			}
			case 11 -> {
				AdapterCreator creator = AdapterCreatorStub.asInterface(data.readStrongBinder());
				Parcels.enforceNoDataAvail(data);
				this.setAdapterCreator(creator);
				reply.writeNoException();
			}
			case 12 -> {
				VideoControllerApi controller = VideoControllerStub.asInterface(data.readStrongBinder());
				Parcels.enforceNoDataAvail(data);
				this.setVideoController(controller);
				reply.writeNoException();
			}
			case 13 -> {
				List statuses = getAdapterStatuses();
				reply.writeNoException();
				// writeTypedList writes the size followed by each element, and a null list is
				// written as size -1.
				reply.writeTypedList(statuses);
			}
			case 14 -> {
				zzff config = (zzff) Parcels.readTypedObject(data, zzff.CREATOR);
				Parcels.enforceNoDataAvail(data);
				this.setAdConfig(config);
				reply.writeNoException();
			}
			case 15 -> {
				initialize();
				reply.writeNoException();
			}
			case 16 -> {
				IBinder binder = data.readStrongBinder();
				OnAdInspectorClosedListenerApi listener;
				// A null binder is passed on as a null listener; this case inlines the usual
				// asInterface lookup.
				if (binder == null) {
					listener = null;
				} else {
					// queryLocalInterface returns the listener object itself when it lives in this
					// process, and any other binder is wrapped in a proxy that forwards calls over
					// IPC.
					IInterface iInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IOnAdInspectorClosedListener");
					if (iInterface instanceof OnAdInspectorClosedListenerApi iListener) {
						listener = iListener;
					} else {
						listener = new OnAdInspectorClosedListenerProxy(binder);
					}
				}
				Parcels.enforceNoDataAvail(data);
				this.setInspectorClosedListener(listener);
				reply.writeNoException();
			}
			case 17 -> {
				boolean bool = Parcels.readBool(data);
				Parcels.enforceNoDataAvail(data);
				setAppMuted(bool);
				reply.writeNoException();
			}
			case 18 -> {
				String id = data.readString();
				Parcels.enforceNoDataAvail(data);
				this.setUserId(id);
				reply.writeNoException();
			}
			default -> {
				return false;
			}
		}
		return true;
	}
}
