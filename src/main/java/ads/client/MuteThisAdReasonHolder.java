/*
 * Wraps a mute reason and reads its description once at construction, so toString never calls
 * across the binder.
 */
package ads.client;

import android.os.RemoteException;

import app.ads2.Logger;

public final class MuteThisAdReasonHolder {
	public final MuteThisAdReasonApi reason;
	public final String description;

	public MuteThisAdReasonHolder(MuteThisAdReasonApi api) {
		reason = api;
		String desc;
		try {
			desc = api.getDescription();
		} catch (RemoteException e) {
			// A failed remote call is logged and leaves description null, which toString then
			// returns.
			Logger.error("", e);
			desc = null;
		}
		description = desc;
	}

	@Override
	public final String toString() {
		return description;
	}
}
