/*
 * Binder stub for the offline-utils interface. dispatchTransaction reads each code's arguments
 * from the data parcel in a fixed order, calls ParcelHelper.enforceNoDataAvail, invokes the
 * matching abstract method and writes an empty success reply. asInterface returns a same-process
 * implementation directly and wraps a remote binder in OfflineUtilsProxy.
 */
package app.ads2;

import android.content.Intent;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import dynamic.ObjectWrapperRef;

/**
 * Base stub class implementation for the IOfflineUtils interface.
 */
public abstract class OfflineUtilsStub extends BinderStub implements OfflineUtils 
{

    /** Constructor */
    public OfflineUtilsStub() 
    {
        super("com.google.android.gms.ads.internal.offline.IOfflineUtils");
    }

    public static OfflineUtils asInterface(IBinder obj) 
    {
        if (obj == null) 
        {
            return null;
        }
        IInterface queryLocalInterface = obj.queryLocalInterface("com.google.android.gms.ads.internal.offline.IOfflineUtils");
        if (queryLocalInterface instanceof OfflineUtils) 
        {
            return (OfflineUtils) queryLocalInterface;
        
        }
        return new OfflineUtilsProxy(obj);
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException 
    {
            // Code 1 carries an Intent, 2 a wrapper and two strings, 3 nothing, 4 a wrapper, and 5
            // a string array, an int array and a wrapper.
            if (code == 1) 
            {
                    Intent intent = (Intent) ParcelHelper.readTypedObject(data, Intent.CREATOR);
                    // The data check comes before handleIntent, so the handler runs only after the
                    // whole argument list has been read.
                    ParcelHelper.enforceNoDataAvail(data);
                    handleIntent(intent);
                    reply.writeNoException();
            } 
            else if (code == 2) 
            {
                    ObjectWrapperRef wrapper = ObjectWrapperRef.Binding.fromBinder(data.readStrongBinder());
                    String first = data.readString();
                    String second = data.readString();
                    ParcelHelper.enforceNoDataAvail(data);
                    handleNotification(wrapper, first, second);
                    reply.writeNoException();
            } 
            else if (code == 3) 
            {
                    clear();
                    reply.writeNoException();
            } 
            else if (code == 4) 
            {
                    ObjectWrapperRef wrapper = ObjectWrapperRef.Binding.fromBinder(data.readStrongBinder());
                    ParcelHelper.enforceNoDataAvail(data);
                    initialize(wrapper);
                    reply.writeNoException();
            } 
            else if (code == 5) 
            {
                    // Reads must follow the sender's write order: names, then values, then the
                    // wrapper binder.
                    String[] names = data.createStringArray();
                    int[] values = data.createIntArray();
                    ObjectWrapperRef wrapper = ObjectWrapperRef.Binding.fromBinder(data.readStrongBinder());
                    ParcelHelper.enforceNoDataAvail(data);
                    processWork(names, values, wrapper);
                    reply.writeNoException();
            } 
            else 
            {
                // Unrecognized codes return false and leave the reply untouched.
                return false;
            }
            return true;
    }
}
