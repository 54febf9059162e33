/*
 * Receives IResponseInfo calls on the serving side and turns each transaction code into a call to
 * one of the abstract ResponseInfo2 getters, writing the result into the reply. asInterface is the
 * client-side entry: it hands back a local implementation when the binder lives in this process
 * and otherwise wraps the binder in a ResponseInfoProxy.
 */
package ads.client;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzu;

import java.util.List;

import app.ads2.BaseBinderStub;
import app.ads2.ParcelUtils;

/** Binder stub that dispatches IResponseInfo calls. */
public abstract class ResponseInfoStub extends BaseBinderStub implements ResponseInfo2 {
  public static ResponseInfo2 asInterface(IBinder iBinder) {
    // A null binder gives a null interface instead of a proxy.
    if (iBinder == null) {
      return null;
    }
    IInterface queryLocalInterface =
        iBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IResponseInfo");
    // A same-process binder returns its own object, so calls are made directly without parceling.
    if (queryLocalInterface instanceof ResponseInfo2) {
      return (ResponseInfo2) queryLocalInterface;
    }
    return new ResponseInfoProxy(iBinder);
  }

  public ResponseInfoStub() {
    super("com.google.android.gms.ads.internal.client.IResponseInfo");
  }

  @Override
  public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException {
    switch (code) {
      case 1:
        {
          String responseId = getResponseId();
          // Each case writes the no-exception marker before the result so the client can check
          // status first. Codes 1 to 6 map to response id, mediation adapter name, adapter list,
          // loaded adapter info, extras and class name.
          reply.writeNoException();
          reply.writeString(responseId);
          break;
        }
      case 2:
        {
          String mediationAdapterName = getMediationAdapterName();
          reply.writeNoException();
          reply.writeString(mediationAdapterName);
          break;
        }
      case 3:
        {
          List adapterResponses = getAdapterResponses();
          reply.writeNoException();
          reply.writeTypedList(adapterResponses);
          break;
        }
      case 4:
        {
          zzu loadedAdapterResponseInfo = getLoadedAdapterResponseInfo();
          reply.writeNoException();
          ParcelUtils.writeParcelableReply(reply, loadedAdapterResponseInfo);
          break;
        }
      case 5:
        {
          Bundle responseExtras = getResponseExtras();
          reply.writeNoException();
          ParcelUtils.writeParcelableReply(reply, responseExtras);
          break;
        }
      case 6:
        {
          String adapterClassName = getAdapterClassName();
          reply.writeNoException();
          reply.writeString(adapterClassName);
          break;
        }
      default:
        return false;
    }
    return true;
  }
}
