/*
 * Calls the remote IVideoController across a Binder. setVideoLifecycleCallbacks sends a callbacks
 * object under code 8, and getVideoLifecycleCallbacks asks for one under code 11 and turns the
 * returned binder back into a VideoLifecycleCallbacks.
 */
package ads.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.ads2.BaseBinderProxy;
import app.ads2.ParcelUtils;

/** Proxy to the video controller. */
public final class VideoControllerProxy extends BaseBinderProxy implements VideoController {

  public VideoControllerProxy(IBinder iBinder) {
    super(iBinder, "com.google.android.gms.ads.internal.client.IVideoController");
  }

  @Override
  public final VideoLifecycleCallbacks getVideoLifecycleCallbacks() throws RemoteException {
    Parcel reply = transactForReply(11, obtainData());
    IBinder readStrongBinder = reply.readStrongBinder();
    VideoLifecycleCallbacks iVideoLifecycleCallbacksProxy;
    // A null binder in the reply gives null rather than a proxy.
    if (readStrongBinder == null) {
      iVideoLifecycleCallbacksProxy = null;
    } else {
      // If the binder belongs to this process, its local object is used directly; otherwise it is
      // wrapped in a VideoLifecycleCallbacksProxy.
      IInterface queryLocalInterface =
          readStrongBinder.queryLocalInterface(
              "com.google.android.gms.ads.internal.client.IVideoLifecycleCallbacks");
      if (queryLocalInterface instanceof VideoLifecycleCallbacks) {
        iVideoLifecycleCallbacksProxy = (VideoLifecycleCallbacks) queryLocalInterface;
      } else {
        iVideoLifecycleCallbacksProxy = new VideoLifecycleCallbacksProxy(readStrongBinder);
      }
    }
    // The reply parcel is recycled only after the binder has been read from it.
    reply.recycle();
    return iVideoLifecycleCallbacksProxy;
  }

  @Override
  public final void setVideoLifecycleCallbacks(VideoLifecycleCallbacks videoLifecycleCallbacks)
      throws RemoteException {
    Parcel data = obtainData();
    // writeStrongInterface passes the callbacks as a binder that the remote side can call back
    // into.
    ParcelUtils.writeStrongInterface(data, videoLifecycleCallbacks);
    transactVoid(8, data);
  }

  @Override
  public final float getAspectRatio() throws RemoteException {
    throw null;
  }

  @Override
  public final float getCurrentTime() throws RemoteException {
    throw null;
  }

  @Override
  public final float getDuration() throws RemoteException {
    throw null;
  }
}
