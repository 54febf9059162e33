/*
 * Client-side binder proxy for the rewarded callback interface: each method fills a parcel from
 * obtainParcel and sends it with its own transaction code.
 */
package app.ads2;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zze;

public final class RewardedCallbackProxy extends BinderProxy implements RewardedCallback {
    public RewardedCallbackProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.mediation.client.rtb.IRewardedCallback");
    }

    @Override
    public final void onUserEarnedReward(zze payload) throws RemoteException {
        Parcel parcel = obtainParcel();
        ParcelHelper.writeParcelable(parcel, payload);
        // Codes 4, 2 and 3 here and below must match what the receiving side expects for each
        // call; onAdOpened sends a parcel with no arguments.
        sendTransaction(4, parcel);
    }

    @Override
    public final void onAdOpened() throws RemoteException {
        sendTransaction(2, obtainParcel());
    }

    @Override
    public final void onAdFailedToShow(String str) throws RemoteException {
        Parcel parcel = obtainParcel();
        parcel.writeString(str);
        sendTransaction(3, parcel);
    }
}
