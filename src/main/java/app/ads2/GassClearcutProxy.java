/*
 * Client-side binder proxy for the IGassClearcut interface. Each method obtains a parcel from
 * RemoteProxy, writes its arguments in order and sends it under a fixed transaction code. The
 * codes and the write order have to match what the remote stub expects and reads.
 */
package app.ads2;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import wrappers.ObjectHandle;

public final class GassClearcutProxy extends RemoteProxy implements IGassClearcut {
   public GassClearcutProxy(IBinder binder) {
      super(binder, "com.google.android.gms.gass.internal.clearcut.IGassClearcut");
   }

   @Override
   public final void logEvent(ObjectHandle handle, String event, String extra) throws RemoteException {
      Parcel data = this.obtainData();
      // The handle goes in first as a binder interface, followed by the event name.
      ParcelHelper.writeInterface(data, handle);
      data.writeString(event);
      data.writeString((String)null);
      this.transact(8, data);
   }

   @Override
   public final void sendInt(int value) throws RemoteException {
      Parcel data = this.obtainData();
      data.writeInt(value);
      this.transact(7, data);
   }

   @Override
   public final void sendBytes(byte[] bytes) throws RemoteException {
      Parcel data = this.obtainData();
      data.writeByteArray(bytes);
      this.transact(5, data);
   }

   @Override
   public final void sendVersion(int version) throws RemoteException {
      Parcel data = this.obtainData();
      data.writeInt(version);
      this.transact(6, data);
   }

   @Override
   public final void sendPing() throws RemoteException {
      Parcel data = this.obtainData();
      // Nothing is written to this parcel, so only transaction code 3 tells the remote side that
      // this is a ping.
      this.transact(3, data);
   }

   @Override
   public final void sendIntArray(int[] values) throws RemoteException {
      Parcel data = this.obtainData();
      data.writeIntArray(values);
      this.transact(4, data);
   }
}
