/*
 * Binder stub base for the click-listener interface. Transaction code 1 calls onClick and writes a
 * no-exception reply, and every other code returns false as unhandled.
 */
package ads.client;

import android.os.Parcel;
import android.os.RemoteException;

import app.ads2.wd_2;

public abstract class AdClickListenerBase extends wd_2 implements NativeAdCallback
{
    public AdClickListenerBase() {
        super("com.google.android.gms.ads.internal.client.IAdClickListener");
    }
    
    @Override
    public final boolean X3(final int n, final Parcel parcel, final Parcel parcel2, final int n2) throws RemoteException {
        if (n != 1) {
            return false;
        }
        this.onClick();
        parcel2.writeNoException();
        return true;
    }
}
