/*
 * Runnable that calls f1h(1) on the ad object if one is present. A RemoteException is logged with
 * a fixed message instead of propagating, and a null ad does nothing.
 */
package ads.client;

import android.os.RemoteException;

import app.ads2.e90;
import app.ads2.i50;

public final class AdNotifyTask implements Runnable
{
	public final i50 ad;

    public AdNotifyTask(final i50 ad) {
        this.ad = ad;
    }

    @Override
    public final void run() {
        if (ad != null) {
            try {
                ad.f1h(1);
            }
            catch (RemoteException thrown) {
                e90.Ol("#007 Could not call remote method.", thrown);
            }
        }
    }
}
