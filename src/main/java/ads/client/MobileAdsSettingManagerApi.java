/*
 * Binder interface for the mobile ads settings manager, covering initialization, app mute and
 * volume state, plugin name and context, app key, user id, ad configuration, video controller,
 * adapter creator and statuses, the debug menu and the inspector-closed listener.
 * MobileAdsSettingManagerStub decodes incoming transactions into these methods, and each may throw
 * RemoteException across the process boundary.
 */
package ads.client;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzff;

import java.util.List;

import app.ads2.AdapterCreator;
import app.ads2.VideoControllerApi;
import app.wrapper.ObjectWrapperApi;

public interface MobileAdsSettingManagerApi extends IInterface {
	void initialize() throws RemoteException;

	void setAppMuted(boolean mute) throws RemoteException;

	/**
	 * Returned as a raw List, which the stub writes with Parcel.writeTypedList, so its elements
	 * must be Parcelable.
	 */
	List getAdapterStatuses() throws RemoteException;

	void openDebugMenu() throws RemoteException;

	void setAppVolumeMuted(boolean muted) throws RemoteException;

	void setPluginContext(String name, ObjectWrapperApi context) throws RemoteException;

	void setAdConfig(zzff config) throws RemoteException;

	void setVideoController(VideoControllerApi controller) throws RemoteException;

	void setPluginName(String name) throws RemoteException;

	void setVolume(float volume) throws RemoteException;

	void setAdapterCreator(AdapterCreator creator) throws RemoteException;

	boolean isAppMuted() throws RemoteException;

	void setAppKey(String key) throws RemoteException;

	void setInspectorClosedListener(OnAdInspectorClosedListenerApi closedListener) throws RemoteException;

	String getVersionString() throws RemoteException;

	void setUserId(String userId) throws RemoteException;

	void setAdUnit(ObjectWrapperApi context, String adUnitPath) throws RemoteException;

	float getPlaybackVolume() throws RemoteException;
}
