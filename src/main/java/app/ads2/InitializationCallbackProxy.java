/*
 * Binder proxy for the adapter initialization callback. Failure sends the error message under
 * transaction code 3, and success sends an empty parcel under code 2. Both codes have to match the
 * remote stub.
 */
package app.ads2;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class InitializationCallbackProxy extends RemoteProxy implements IAdapterInitializationCallback {
   public InitializationCallbackProxy(IBinder binder) {
      super(binder, "com.google.android.gms.ads.internal.initialization.IAdapterInitializationCallback");
   }

   @Override
   public final void onInitializationFailed(String error) throws RemoteException {
      Parcel data = this.obtainData();
      data.writeString(error);
      this.transact(3, data);
   }

   @Override
   public final void onInitializationSucceeded() throws RemoteException {
      Parcel data = this.obtainData();
      this.transact(2, data);
   }
}
