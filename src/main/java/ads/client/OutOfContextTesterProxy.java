/*
 * Sends an out-of-context test request across a Binder to the remote IOutOfContextTester under
 * transaction code 1.
 */
package ads.client;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.ads2.BaseBinderProxy;
import app.ads2.ParcelUtils;

/** Proxy to the out-of-context tester. */
public final class OutOfContextTesterProxy extends BaseBinderProxy implements OutOfContextTester {

  public OutOfContextTesterProxy(IBinder iBinder) {
    super(iBinder, "com.google.android.gms.ads.internal.client.IOutOfContextTester");
  }

  @Override
  public final void onTestRequested(String str, l6.qbxsmfdq_2 first, l6.qbxsmfdq_2 second)
      throws RemoteException {
    Parcel data = obtainData();
    // The string is written first and then the two interfaces, in an order the remote side must
    // read back identically.
    data.writeString(str);
    ParcelUtils.writeStrongInterface(data, first);
    ParcelUtils.writeStrongInterface(data, second);
    transactVoid(1, data);
  }
}
