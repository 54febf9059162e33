/*
 * Binder interface through which a caller obtains an AdapterCreator and the lite SDK version
 * object from a remote service.
 */
package ads.client;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzen;

import app.ads2.AdapterCreator;

public interface AdapterCreatorProvider extends IInterface {
	AdapterCreator getAdapterCreator() throws RemoteException;

	zzen getLiteSdkVersion() throws RemoteException;
}
