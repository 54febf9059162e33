/*
 * Binder stub that turns incoming transactions into calls on the interscroller ad interface and
 * writes their results to the reply parcel. asInterface returns a local implementation when the
 * binder lives in this process and a MediationInterscrollerAdProxy otherwise.
 */
package app.ads2;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import dynamic.ObjectWrapperRef;

/**
 * Base stub implementation for the IMediationInterscrollerAd interface.
 */
public abstract class MediationInterscrollerAdStub extends BinderStub implements MediationInterscrollerAd 
{

        /** Constructor */
    public MediationInterscrollerAdStub() 
    {
        super("com.google.android.gms.ads.internal.mediation.client.IMediationInterscrollerAd");
    }

    public static MediationInterscrollerAd asInterface(IBinder obj) 
    {
        // A null binder yields null rather than a proxy.
        if (obj == null) 
        {
            return null;
        }
        IInterface queryLocalInterface = obj.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.IMediationInterscrollerAd");
        if (queryLocalInterface instanceof MediationInterscrollerAd) 
        {
            return (MediationInterscrollerAd) queryLocalInterface;
        }
        return new MediationInterscrollerAdProxy(obj);
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException 
    {
        // Code 1 replies with the ad view wrapper as a strong interface. Code 2 replies with
        // shouldDelegate written as int 1 or 0. Any other code returns false and writes nothing.
        if (code == 1) 
        {
            ObjectWrapperRef adView = this.getAdView();
            reply.writeNoException();
            ParcelHelper.writeStrongInterface(reply, adView);
        } 
        else if (code != 2) 
        {
            return false;
        } 
        
        else 
        {
            boolean delegate = this.shouldDelegate();
            reply.writeNoException();
            int sentinel = ParcelHelper.sentinel;
            reply.writeInt(delegate ? 1 : 0);
        }
        return true;
    }
}
