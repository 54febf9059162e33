/*
 * Binder callback interface notified when an ad has been muted.
 */
package ads.client;

import android.os.IInterface;
import android.os.RemoteException;

public interface MuteThisAdListenerApi extends IInterface {
	void onAdMuted() throws RemoteException;
}
