/*
 * Unpacks incoming binder transactions for the measurement service. dispatchTransaction switches
 * on the transaction code and reads that code's arguments from data in a fixed order. It then
 * calls the matching abstract MeasurementService method, which a subclass implements, and writes
 * the status and any result into reply. Parcel reads are positional, so each case's read order is
 * the layout the caller must have written; swapping two reads would feed one argument's bytes into
 * another.
 */
package app.measurement;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import measurementbase.BinderStub;
import measurementbase.ParcelHelper;

import com.google.android.gms.measurement.internal.zzac;
import com.google.android.gms.measurement.internal.zzau;
import com.google.android.gms.measurement.internal.zzlk;
import com.google.android.gms.measurement.internal.zzq;

import java.util.List;

public abstract class MeasurementServiceStub extends BinderStub implements MeasurementService {
    /**
     * The descriptor string is handed to BinderStub and names the remote interface.
     */
    public MeasurementServiceStub() {
        super("com.google.android.gms.measurement.internal.IMeasurementService");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case 1: {
                // Code 1 logs an event; the event parcelable is read first, then the app info.
                zzau event = (zzau) ParcelHelper.readParcelable(data, zzau.CREATOR);
                zzq appInfo = (zzq) ParcelHelper.readParcelable(data, zzq.CREATOR);
                ParcelHelper.enforceFullyRead(data);
                logEvent(event, appInfo);
                reply.writeNoException();
                break;
            }
            case 2: {
                zzlk userProperty = (zzlk) ParcelHelper.readParcelable(data, zzlk.CREATOR);
                zzq appInfo = (zzq) ParcelHelper.readParcelable(data, zzq.CREATOR);
                ParcelHelper.enforceFullyRead(data);
                setUserProperty(userProperty, appInfo);
                reply.writeNoException();
                break;
            }
            case 4: {
                zzq appInfo = (zzq) ParcelHelper.readParcelable(data, zzq.CREATOR);
                ParcelHelper.enforceFullyRead(data);
                registerAppDefaults(appInfo);
                reply.writeNoException();
                break;
            }
            case 5: {
                zzau event = (zzau) ParcelHelper.readParcelable(data, zzau.CREATOR);
                // Code 5 carries two plain strings after the event, appId then origin, and has no
                // app info, unlike code 1.
                String appId = data.readString();
                String origin = data.readString();
                ParcelHelper.enforceFullyRead(data);
                sendEvent(event, appId, origin);
                reply.writeNoException();
                break;
            }
            case 6: {
                zzq appInfo = (zzq) ParcelHelper.readParcelable(data, zzq.CREATOR);
                ParcelHelper.enforceFullyRead(data);
                startCollection(appInfo);
                reply.writeNoException();
                break;
            }
            case 7: {
                zzq appInfo = (zzq) ParcelHelper.readParcelable(data, zzq.CREATOR);
                // Code 7 reads a boolean after the app info, and its result list goes into reply
                // with writeTypedList after the status.
                boolean includeInternal = ParcelHelper.readBoolean(data);
                ParcelHelper.enforceFullyRead(data);
                List allUserProperties = getAllUserProperties(appInfo, includeInternal);
                reply.writeNoException();
                reply.writeTypedList(allUserProperties);
                break;
            }
            case 9: {
                zzau event = (zzau) ParcelHelper.readParcelable(data, zzau.CREATOR);
                String appId = data.readString();
                ParcelHelper.enforceFullyRead(data);
                // Code 9 replies with a byte array rather than a list, written after the status.
                byte[] eventBytes = getEventBytes(event, appId);
                reply.writeNoException();
                reply.writeByteArray(eventBytes);
                break;
            }
            case 10: {
                // Code 10 has no parcelables: a long timestamp followed by three strings in the
                // order name, origin, appId, which must match the caller's write order.
                long timestamp = data.readLong();
                String name = data.readString();
                String origin = data.readString();
                String appId = data.readString();
                ParcelHelper.enforceFullyRead(data);
                logHealthEvent(timestamp, name, origin, appId);
                reply.writeNoException();
                break;
            }
            case 11: {
                zzq appInfo = (zzq) ParcelHelper.readParcelable(data, zzq.CREATOR);
                ParcelHelper.enforceFullyRead(data);
                // Code 11 replies with a single string after the status.
                String appInstanceId = getAppInstanceId(appInfo);
                reply.writeNoException();
                reply.writeString(appInstanceId);
                break;
            }
            case 12: {
                // Code 12 reads the conditional property before the app info; code 13 below reads
                // the same property type alone.
                zzac conditionalProperty = (zzac) ParcelHelper.readParcelable(data, zzac.CREATOR);
                zzq appInfo = (zzq) ParcelHelper.readParcelable(data, zzq.CREATOR);
                ParcelHelper.enforceFullyRead(data);
                setConditionalUserProperty(conditionalProperty, appInfo);
                reply.writeNoException();
                break;
            }
            case 13: {
                zzac conditionalProperty = (zzac) ParcelHelper.readParcelable(data, zzac.CREATOR);
                ParcelHelper.enforceFullyRead(data);
                clearConditionalUserProperty(conditionalProperty);
                reply.writeNoException();
                break;
            }
            case 14: {
                String origin = data.readString();
                String filter = data.readString();
                // Code 14 places the boolean between the two strings and the app info, in the
                // order origin, filter, flag, appInfo. Code 15 puts its boolean last and reads no
                // app info.
                boolean includeInternal = ParcelHelper.readBoolean(data);
                zzq appInfo = (zzq) ParcelHelper.readParcelable(data, zzq.CREATOR);
                ParcelHelper.enforceFullyRead(data);
                List userPropertiesFiltered = getUserPropertiesFiltered(origin, filter, includeInternal, appInfo);
                reply.writeNoException();
                reply.writeTypedList(userPropertiesFiltered);
                break;
            }
            case 15: {
                String appId = data.readString();
                String origin = data.readString();
                String filter = data.readString();
                boolean includeInternal = ParcelHelper.readBoolean(data);
                ParcelHelper.enforceFullyRead(data);
                List eventsFiltered = getEventsFiltered(appId, origin, filter, includeInternal);
                reply.writeNoException();
                reply.writeTypedList(eventsFiltered);
                break;
            }
            case 16: {
                String origin = data.readString();
                String filter = data.readString();
                // Code 16 reads two strings and then the app info. Code 17 below reads three
                // strings and no app info, so the two codes cannot share a reader.
                zzq appInfo = (zzq) ParcelHelper.readParcelable(data, zzq.CREATOR);
                ParcelHelper.enforceFullyRead(data);
                List conditionalUserPropertiesForApp = getConditionalUserPropertiesForApp(origin, filter, appInfo);
                reply.writeNoException();
                reply.writeTypedList(conditionalUserPropertiesForApp);
                break;
            }
            case 17: {
                String appId = data.readString();
                String origin = data.readString();
                String filter = data.readString();
                ParcelHelper.enforceFullyRead(data);
                List conditionalUserProperties = getConditionalUserProperties(appId, origin, filter);
                reply.writeNoException();
                reply.writeTypedList(conditionalUserProperties);
                break;
            }
            case 18: {
                zzq appInfo = (zzq) ParcelHelper.readParcelable(data, zzq.CREATOR);
                ParcelHelper.enforceFullyRead(data);
                beginAppSession(appInfo);
                reply.writeNoException();
                break;
            }
            case 19: {
                // The Bundle goes through the same readParcelable helper as the other parcelables,
                // using Bundle.CREATOR, and is read before the app info.
                Bundle bundle = (Bundle) ParcelHelper.readParcelable(data, Bundle.CREATOR);
                zzq appInfo = (zzq) ParcelHelper.readParcelable(data, zzq.CREATOR);
                ParcelHelper.enforceFullyRead(data);
                setDefaultEventParameters(bundle, appInfo);
                reply.writeNoException();
                break;
            }
            case 20: {
                zzq appInfo = (zzq) ParcelHelper.readParcelable(data, zzq.CREATOR);
                ParcelHelper.enforceFullyRead(data);
                uploadPendingData(appInfo);
                reply.writeNoException();
                break;
            }
            default:
                // Any code without a case, including 3 and 8, returns false without reading data
                // or writing to reply.
                return false;
        }
        return true;
    }
}
