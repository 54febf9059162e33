/*
 * Server side of a binder interface that creates ad objects. dispatchTransaction maps each
 * transaction code from 1 to 17 to a factory method that it calls but does not define. Each branch
 * reads its arguments from the request parcel in a fixed order and calls
 * ParcelHelper.enforceNoDataAvail. Every branch except 4 and 7 then invokes its factory, and each
 * writes the no-exception header followed by one typed result to the reply parcel. Wrappers arrive
 * as strong binders converted by ActivityUtils.Stub.asInterface, listeners go through
 * AdEventListenerConverter, and size requests arrive as zzq parcelables.
 */
package ads.client;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzq;

import app.ads2.AdContainer;
import app.ads2.AdEventListener;
import app.ads2.AdEventListenerConverter;
import app.ads2.AdLoaderCreator;
import app.ads2.AdRequest;
import app.ads2.AdSession;
import app.ads2.AdManager;
import app.ads2.AdUnit;
import app.ads2.RemoteStub;
import app.ads2.RequestOptions;
import app.ads2.RequestOptionsConverter;
import app.ads2.RewardedAd;
import app.ads2.VideoController;
import app.ads2.ParcelHelper;
import wrapper.ActivityUtils;

/**
 * Leaves every create method it calls to subclasses, and only decodes requests into calls and
 * results into replies.
 */
public abstract class ClientApiStub extends RemoteStub implements ClientApi {

    public ClientApiStub() {
        // The descriptor string is handed to RemoteStub, and this class does not use it again.
        super("com.google.android.gms.ads.internal.client.IClientApi");
    }

    @Override
    public final boolean dispatchTransaction(int n, Parcel parcel, Parcel parcel2, int n2) throws RemoteException {
        // n is the transaction code, but inside the cases it is reused to hold the int argument
        // read from the parcel; this does not affect dispatch, because the branch is already
        // chosen.
        switch (n) {
            default: {
                // Codes outside 1 to 17 return false without reading or writing either parcel.
                return false;
            }
            case 17: {
                // Reads must follow the exact order the sending side wrote them, here wrapper
                // binder, listener binder, then int. Swapping any two reads shifts every later
                // value.
                ActivityUtils activityUtils = ActivityUtils.Stub.asInterface(parcel.readStrongBinder());
                AdEventListener listener = AdEventListenerConverter.asInterface(parcel.readStrongBinder());
                n = parcel.readInt();
                // Called after the final read and before the factory, so whatever it checks
                // happens before any ad object is created.
                ParcelHelper.enforceNoDataAvail(parcel);
                AdApplication object = this.createAdApplication(activityUtils, listener, n);
                // writeNoException must come before the result, because the reading side expects
                // the exception header first and the payload after it.
                parcel2.writeNoException();
                // Every branch uses this same reply layout of one header followed by one typed
                // value, which is null in cases 4 and 7.
                ParcelHelper.writeTyped(parcel2, object);
                return true;
            }
            case 16: {
                ActivityUtils activityUtils = ActivityUtils.Stub.asInterface(parcel.readStrongBinder());
                AdEventListener listener = AdEventListenerConverter.asInterface(parcel.readStrongBinder());
                n = parcel.readInt();
                // Case 16 reads the same arguments as cases 17, 15, 14 and 6, plus a
                // RequestOptions binder read after the int.
                RequestOptions requestOptions = RequestOptionsConverter.asInterface(parcel.readStrongBinder());
                ParcelHelper.enforceNoDataAvail(parcel);
                AdRequest object = this.createAdRequest(activityUtils, listener, n, requestOptions);
                parcel2.writeNoException();
                ParcelHelper.writeTyped(parcel2, object);
                return true;
            }
            case 15: {
                ActivityUtils activityUtils = ActivityUtils.Stub.asInterface(parcel.readStrongBinder());
                AdEventListener listener = AdEventListenerConverter.asInterface(parcel.readStrongBinder());
                n = parcel.readInt();
                ParcelHelper.enforceNoDataAvail(parcel);
                AdUnit object = this.createAdUnit(activityUtils, listener, n);
                parcel2.writeNoException();
                ParcelHelper.writeTyped(parcel2, object);
                return true;
            }
            case 14: {
                ActivityUtils activityUtils = ActivityUtils.Stub.asInterface(parcel.readStrongBinder());
                AdEventListener listener = AdEventListenerConverter.asInterface(parcel.readStrongBinder());
                n = parcel.readInt();
                ParcelHelper.enforceNoDataAvail(parcel);
                AdManager object = this.createAdManager(activityUtils, listener, n);
                parcel2.writeNoException();
                ParcelHelper.writeTyped(parcel2, object);
                return true;
            }
            case 13: {
                ActivityUtils activityUtils = ActivityUtils.Stub.asInterface(parcel.readStrongBinder());
                // The zzq is read as a typed parcelable with zzq.CREATOR, between the wrapper and
                // the string, and cases 10, 2 and 1 read it the same way.
                zzq zzq2 = (zzq) ParcelHelper.readTyped(parcel, zzq.CREATOR);
                String string = parcel.readString();
                AdEventListener listener = AdEventListenerConverter.asInterface(parcel.readStrongBinder());
                n = parcel.readInt();
                ParcelHelper.enforceNoDataAvail(parcel);
                // Case 13 reads the same sequence as cases 2 and 1 (wrapper, zzq, string,
                // listener, int) but routes it to createSearchAd.
                AdViewManager object = this.createSearchAd(activityUtils, zzq2, string, listener, n);
                parcel2.writeNoException();
                ParcelHelper.writeTyped(parcel2, object);
                return true;
            }
            case 12: {
                ActivityUtils activityUtils = ActivityUtils.Stub.asInterface(parcel.readStrongBinder());
                // Case 12 takes a string but no zzq, in the order wrapper, string, listener, int.
                String string = parcel.readString();
                AdEventListener listener = AdEventListenerConverter.asInterface(parcel.readStrongBinder());
                n = parcel.readInt();
                ParcelHelper.enforceNoDataAvail(parcel);
                RewardedAd object = this.createRewardedAd(activityUtils, string, listener, n);
                parcel2.writeNoException();
                ParcelHelper.writeTyped(parcel2, object);
                return true;
            }
            case 11: {
                ActivityUtils activityUtils = ActivityUtils.Stub.asInterface(parcel.readStrongBinder());
                // Case 11 takes three wrapper binders and no int, and passes them to
                // createAdLoader in the order they were read.
                ActivityUtils activityUtils2 = ActivityUtils.Stub.asInterface(parcel.readStrongBinder());
                ActivityUtils activityUtils3 = ActivityUtils.Stub.asInterface(parcel.readStrongBinder());
                ParcelHelper.enforceNoDataAvail(parcel);
                AdLoaderCreator object = this.createAdLoader(activityUtils, activityUtils2, activityUtils3);
                parcel2.writeNoException();
                ParcelHelper.writeTyped(parcel2, object);
                return true;
            }
            case 10: {
                ActivityUtils activityUtils = ActivityUtils.Stub.asInterface(parcel.readStrongBinder());
                zzq zzq3 = (zzq) ParcelHelper.readTyped(parcel, zzq.CREATOR);
                String string = parcel.readString();
                // Case 10 has no listener binder, so the int comes straight after the string.
                n = parcel.readInt();
                ParcelHelper.enforceNoDataAvail(parcel);
                AdViewManager object = this.createAdView(activityUtils, zzq3, string, n);
                parcel2.writeNoException();
                ParcelHelper.writeTyped(parcel2, object);
                return true;
            }
            case 9: {
                ActivityUtils activityUtils = ActivityUtils.Stub.asInterface(parcel.readStrongBinder());
                // Case 9 takes only a wrapper and an int.
                n = parcel.readInt();
                ParcelHelper.enforceNoDataAvail(parcel);
                PublisherSettings object = this.createPublisherSettings(activityUtils, n);
                parcel2.writeNoException();
                ParcelHelper.writeTyped(parcel2, object);
                return true;
            }
            case 8: {
                ActivityUtils activityUtils = ActivityUtils.Stub.asInterface(parcel.readStrongBinder());
                ParcelHelper.enforceNoDataAvail(parcel);
                // Case 8 reads a single wrapper and nothing else.
                VideoController object = this.createVideoController(activityUtils);
                parcel2.writeNoException();
                ParcelHelper.writeTyped(parcel2, object);
                return true;
            }
            case 7: {
                // Reads the wrapper but always answers with no interface
                ActivityUtils.Stub.asInterface(parcel.readStrongBinder());
                // The converted wrapper is discarded, but the binder must still be read so that
                // enforceNoDataAvail runs with it already consumed.
                ParcelHelper.enforceNoDataAvail(parcel);
                parcel2.writeNoException();
                ParcelHelper.writeTyped(parcel2, null);
                return true;
            }
            case 6: {
                ActivityUtils activityUtils = ActivityUtils.Stub.asInterface(parcel.readStrongBinder());
                AdEventListener listener = AdEventListenerConverter.asInterface(parcel.readStrongBinder());
                n = parcel.readInt();
                ParcelHelper.enforceNoDataAvail(parcel);
                AdSession object = this.createAdSession(activityUtils, listener, n);
                parcel2.writeNoException();
                ParcelHelper.writeTyped(parcel2, object);
                return true;
            }
            case 5: {
                ActivityUtils activityUtils = ActivityUtils.Stub.asInterface(parcel.readStrongBinder());
                // Case 5 reads two wrappers, with no listener and no int.
                ActivityUtils activityUtils2 = ActivityUtils.Stub.asInterface(parcel.readStrongBinder());
                ParcelHelper.enforceNoDataAvail(parcel);
                AdContainer object = this.createAdContainer(activityUtils, activityUtils2);
                parcel2.writeNoException();
                ParcelHelper.writeTyped(parcel2, object);
                return true;
            }
            case 4: {
                // Reads the wrapper but always answers with no interface
                ActivityUtils.Stub.asInterface(parcel.readStrongBinder());
                // Like case 7, the binder is read only to move past it before the check.
                ParcelHelper.enforceNoDataAvail(parcel);
                parcel2.writeNoException();
                ParcelHelper.writeTyped(parcel2, null);
                return true;
            }
            case 3: {
                ActivityUtils activityUtils = ActivityUtils.Stub.asInterface(parcel.readStrongBinder());
                String string = parcel.readString();
                AdEventListener listener = AdEventListenerConverter.asInterface(parcel.readStrongBinder());
                n = parcel.readInt();
                ParcelHelper.enforceNoDataAvail(parcel);
                // Case 3 replies with an AdLoaderBuilder, the interface whose setters and loadAd
                // configure and run a load.
                AdLoaderBuilder object = this.createAdLoaderBuilder(activityUtils, string, listener, n);
                parcel2.writeNoException();
                ParcelHelper.writeTyped(parcel2, object);
                return true;
            }
            case 2: {
                ActivityUtils activityUtils = ActivityUtils.Stub.asInterface(parcel.readStrongBinder());
                zzq zzq4 = (zzq) ParcelHelper.readTyped(parcel, zzq.CREATOR);
                String string = parcel.readString();
                AdEventListener listener = AdEventListenerConverter.asInterface(parcel.readStrongBinder());
                n = parcel.readInt();
                ParcelHelper.enforceNoDataAvail(parcel);
                AdViewManager object = this.createInterstitialAd(activityUtils, zzq4, string, listener, n);
                parcel2.writeNoException();
                ParcelHelper.writeTyped(parcel2, object);
                return true;
            }
            // Case 1 has an empty body, so control leaves the switch and runs the banner code
            // below. A case label added right after it would be fallen into first.
            case 1: 
        }
        // Handling for code 1 reads the same argument order as codes 2 and 13, and routes it to
        // createBannerAd.
        ActivityUtils activityUtils = ActivityUtils.Stub.asInterface(parcel.readStrongBinder());
        zzq zzq5 = (zzq) ParcelHelper.readTyped(parcel, zzq.CREATOR);
        String string = parcel.readString();
        AdEventListener listener = AdEventListenerConverter.asInterface(parcel.readStrongBinder());
        n = parcel.readInt();
        ParcelHelper.enforceNoDataAvail(parcel);
        AdViewManager object = this.createBannerAd(activityUtils, zzq5, string, listener, n);
        parcel2.writeNoException();
        ParcelHelper.writeTyped(parcel2, object);
        return true;
    }
}
