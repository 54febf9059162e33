/*
 * Declares the response-info calls that ResponseInfoStub dispatches by transaction code and that
 * ResponseInfoProxy makes across a Binder; each may throw RemoteException when the remote call
 * fails.
 */
package ads.client;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzu;

import java.util.List;

/** Remote interface for the ad response info. */
public interface ResponseInfo2 extends IInterface {

  zzu getLoadedAdapterResponseInfo() throws RemoteException;

  List getAdapterResponses() throws RemoteException;

  String getAdapterClassName() throws RemoteException;

  String getMediationAdapterName() throws RemoteException;

  String getResponseId() throws RemoteException;

  Bundle getResponseExtras() throws RemoteException;
}
