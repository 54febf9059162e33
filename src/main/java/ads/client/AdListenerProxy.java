/*
 * Forwards ad listener callbacks across a Binder to the remote IAdListener interface. Each method
 * obtains a data parcel, writes any arguments in order, and sends it through transactVoid, which
 * returns nothing, under a fixed transaction code. The codes here must match the numbering the
 * remote side dispatches on.
 */
package ads.client;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zze;

import app.ads2.BaseBinderProxy;
import app.ads2.ParcelUtils;

/** Proxy to the AdListener */
public final class AdListenerProxy extends BaseBinderProxy implements AdListenerCallbacks {
  public AdListenerProxy(IBinder iBinder) {
    super(iBinder, "com.google.android.gms.ads.internal.client.IAdListener");
  }

  @Override
  public final void onAdImpression() throws RemoteException {
    transactVoid(4, obtainData());
  }

  @Override
  public final void onAdFailedToLoad(zze error) throws RemoteException {
    // Unlike onAdFailedToLoadCode, which sends a bare int under code 2, this writes the whole
    // error object as a parcelable under code 8.
    Parcel data = obtainData();
    ParcelUtils.writeParcelable(data, error);
    transactVoid(8, data);
  }

  @Override
  public final void onAdOpened() throws RemoteException {
    transactVoid(3, obtainData());
  }

  @Override
  public final void onAdClosed() throws RemoteException {
    transactVoid(7, obtainData());
  }

  @Override
  public final void onAdLoaded() throws RemoteException {
    transactVoid(5, obtainData());
  }

  @Override
  public final void onAdSwipeGestureClicked() throws RemoteException {
    transactVoid(9, obtainData());
  }

  @Override
  public final void onAdFailedToLoadCode(int i) throws RemoteException {
    Parcel data = obtainData();
    data.writeInt(i);
    transactVoid(2, data);
  }

  @Override
  public final void onVideoEnd() throws RemoteException {
    transactVoid(1, obtainData());
  }

  @Override
  public final void onAdClicked() throws RemoteException {
    transactVoid(6, obtainData());
  }
}
