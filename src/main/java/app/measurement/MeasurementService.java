/*
 * Declares the remote measurement service operations as a binder IInterface, and every operation
 * can throw RemoteException. Twelve of the eighteen take a zzq. The rest identify their target
 * with strings such as appId and origin, or take only a zzac. The operations cover logging and
 * sending events, user and conditional user properties, default event parameters, sessions,
 * collection and upload, and reading events or properties back by origin and filter.
 */
package app.measurement;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzac;
import com.google.android.gms.measurement.internal.zzau;
import com.google.android.gms.measurement.internal.zzlk;
import com.google.android.gms.measurement.internal.zzq;

import java.util.List;

public interface MeasurementService extends IInterface {
    void beginAppSession(zzq appInfo) throws RemoteException;

    void clearConditionalUserProperty(zzac conditionalProperty) throws RemoteException;

    List getAllUserProperties(zzq appInfo, boolean includeInternal) throws RemoteException;

    List getConditionalUserProperties(String appId, String origin, String filter) throws RemoteException;

    List getConditionalUserPropertiesForApp(String origin, String filter, zzq appInfo) throws RemoteException;

    String getAppInstanceId(zzq appInfo) throws RemoteException;

    /**
     * The only operation that returns raw bytes; the stub sends them back with writeByteArray.
     */
    byte[] getEventBytes(zzau event, String appId) throws RemoteException;

    List getEventsFiltered(String appId, String origin, String filter, boolean includeInternal) throws RemoteException;

    void logEvent(zzau event, zzq appInfo) throws RemoteException;

    /**
     * Takes only a long and strings, with no parcelable argument.
     */
    void logHealthEvent(long timestamp, String name, String origin, String appId) throws RemoteException;

    void registerAppDefaults(zzq appInfo) throws RemoteException;

    void sendEvent(zzau event, String appId, String origin) throws RemoteException;

    void setConditionalUserProperty(zzac conditionalProperty, zzq appInfo) throws RemoteException;

    void setDefaultEventParameters(Bundle bundle, zzq appInfo) throws RemoteException;

    void setUserProperty(zzlk userProperty, zzq appInfo) throws RemoteException;

    void startCollection(zzq appInfo) throws RemoteException;

    void uploadPendingData(zzq appInfo) throws RemoteException;

    List getUserPropertiesFiltered(String origin, String filter, boolean includeInternal, zzq appInfo) throws RemoteException;
}
