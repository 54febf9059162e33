/*
 * Binder interface exposing a mute reason's reason string and description.
 */
package ads.client;

import android.os.IInterface;
import android.os.RemoteException;

public interface MuteThisAdReasonApi extends IInterface {
	String getReason() throws RemoteException;

	String getDescription() throws RemoteException;
}
