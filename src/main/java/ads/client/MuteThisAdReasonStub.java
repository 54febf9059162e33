/*
 * Server stub for mute reasons: asInterface resolves a binder to a local object or a
 * MuteThisAdReasonProxy, and handleTransaction answers code 1 with getDescription and code 2 with
 * getReason.
 */
package ads.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.ads2.RemoteStub;

public abstract class MuteThisAdReasonStub extends RemoteStub implements MuteThisAdReasonApi {
	public MuteThisAdReasonStub() {
		super("com.google.android.gms.ads.internal.client.IMuteThisAdReason");
	}

	public static MuteThisAdReasonApi asInterface(IBinder binder) {
		if (binder == null) {
			return null;
		}
		IInterface iInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IMuteThisAdReason");
		if (iInterface instanceof MuteThisAdReasonApi iReason) return iReason;
		else return new MuteThisAdReasonProxy(binder);
	}

	@Override
	public final boolean handleTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
		String string;
		switch (code) {
			// Neither code reads arguments, and each writes the no-exception header and then the
			// string, which may be null.
			case 1 -> {
				string = getDescription();
				reply.writeNoException();
				reply.writeString(string);
			}
			case 2 -> {
				string = getReason();
				reply.writeNoException();
				reply.writeString(string);
			}
			default -> {
				return false;
			}
		}
		return true;
	}
}
