/*
 * Binder interface with one call that sends a GetServiceRequest along with a ServiceCallbacks
 * object to receive the reply.
 */
package app.service;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.common.internal.GetServiceRequest;

public interface ServiceBroker extends IInterface {
    void getService(ServiceCallbacks callback, GetServiceRequest request) throws RemoteException;
}
