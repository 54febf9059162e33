/*
 * Client-side proxy that turns banner callback calls into binder transactions on the given
 * interface descriptor. Each method obtains a parcel, writes its one argument and sends it under a
 * fixed code. The codes are 1 for success with a wrapper, 2 for failure with a message, 3 for
 * failure with an error parcelable and 4 for success with a callback binder.
 */
package app.ads2;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.wrappers.ObjectWrapper;

import com.google.android.gms.ads.internal.client.zze;

public final class BannerCallbackProxy extends BinderProxyBase implements BannerCallback {
    public BannerCallbackProxy(IBinder iBinder)
    {
        super(iBinder, "com.google.android.gms.ads.internal.mediation.client.rtb.IBannerCallback");
    }

    @Override
    public final void onFailureWithError(zze error) throws RemoteException
    {
        Parcel parcel = obtainParcel();
        ParcelHelper.writeParcelable(parcel, error);
        // These codes must match the receiving side's dispatch, or a call reaches the wrong
        // handler.
        sendTransaction(3, parcel);
    }

    @Override
    public final void onSuccess(ObjectWrapper wrapper) throws RemoteException
    {
        Parcel parcel = obtainParcel();
        ParcelHelper.writeStrongInterface(parcel, wrapper);
        sendTransaction(1, parcel);
    }

    @Override
    public final void onSuccessWithCallback(AdCallbackBinder callback) throws RemoteException
    {
        Parcel parcel = obtainParcel();
        ParcelHelper.writeStrongInterface(parcel, callback);
        sendTransaction(4, parcel);
    }

    @Override
    public final void onFailure(String s) throws RemoteException
    {
        Parcel parcel = obtainParcel();
        parcel.writeString(s);
        sendTransaction(2, parcel);
    }
}
