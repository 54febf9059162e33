/*
 * A binder proxy for a remote native ad mapper. Getters send an empty data parcel through
 * transactWithReply, read one value from the reply and recycle the reply before returning. Setters
 * and tracking calls write their wrapped objects and use transactNoReply. Each method has its own
 * fixed transaction code, and the remote side must use the same codes and reply layout or values
 * are misread.
 */
package app.ads2;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import ads.client.VideoController;
import ads.client.VideoControllerStub;
import ads.wrapper.ObjectWrapper;

import java.util.ArrayList;
import java.util.List;

public final class RemoteUnifiedNativeAdMapper extends RemoteProxy implements UnifiedNativeAdMapper {
    public RemoteUnifiedNativeAdMapper(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.mediation.client.IUnifiedNativeAdMapper");
    }

    @Override
    public final void setOnClickListener(ObjectWrapper wrapper) throws RemoteException {
        Parcel parcel1 = obtainData();
        // Writes the wrapper as a strong binder, so the remote side gets a live reference to it
        // rather than a copy.
        ParcelHelper.writeStrongInterface(parcel1, wrapper);
        transactNoReply(22, parcel1);
    }

    @Override
    public final Bundle getExtras() throws RemoteException {
        Parcel parcel1 = transactWithReply(16, obtainData());
        // The bundle is built from the reply before recycling, because a recycled parcel must not
        // be read.
        Bundle bundle = (Bundle) ParcelHelper.readTypedObject(parcel1, Bundle.CREATOR);
        parcel1.recycle();
        return bundle;
    }

    @Override
    public final String getHeadline() throws RemoteException {
        Parcel parcel1 = transactWithReply(9, obtainData());
        // Parcel.readString can return null, so this getter and the other string getters may
        // return null.
        String string = parcel1.readString();
        parcel1.recycle();
        return string;
    }

    @Override
    public final float getStarRating() throws RemoteException {
        // Code 24 is read as a float. It is a separate transaction from code 8, which
        // getStarRatingValue reads as a double.
        Parcel parcel1 = transactWithReply(24, obtainData());
        float f = parcel1.readFloat();
        parcel1.recycle();
        return f;
    }

    @Override
    public final float getAspectRatio() throws RemoteException {
        Parcel parcel1 = transactWithReply(25, obtainData());
        float f = parcel1.readFloat();
        parcel1.recycle();
        return f;
    }

    @Override
    public final VideoController getVideoController() throws RemoteException {
        Parcel parcel1 = transactWithReply(11, obtainData());
        // The reply holds a binder that the stub's asInterface turns into a VideoController.
        VideoController controller = VideoControllerStub.asInterface(parcel1.readStrongBinder());
        parcel1.recycle();
        return controller;
    }

    @Override
    public final ObjectWrapper getIcon() throws RemoteException {
        Parcel parcel1 = transactWithReply(14, obtainData());
        // Icon, headline view and media view all arrive as binders wrapped by ObjectWrapper.Stub,
        // under codes 14, 13 and 15.
        ObjectWrapper wrapper = ObjectWrapper.Stub.asInterface(parcel1.readStrongBinder());
        parcel1.recycle();
        return wrapper;
    }

    @Override
    public final ImageAdapter getImageAdapter() throws RemoteException {
        Parcel parcel1 = transactWithReply(12, obtainData());
        // The image adapter and the advertiser info likewise come back as binders, each turned
        // into an interface by its own stub.
        ImageAdapter imageAdapter = ImageAdapterStub.asInterface(parcel1.readStrongBinder());
        parcel1.recycle();
        return imageAdapter;
    }

    @Override
    public final AdvertiserInfo getAdvertiser() throws RemoteException {
        Parcel parcel1 = transactWithReply(5, obtainData());
        AdvertiserInfo advertiser = AdvertiserInfoStub.asInterface(parcel1.readStrongBinder());
        parcel1.recycle();
        return advertiser;
    }

    @Override
    public final String getAdvertiserName() throws RemoteException {
        Parcel parcel1 = transactWithReply(10, obtainData());
        String string = parcel1.readString();
        parcel1.recycle();
        return string;
    }

    @Override
    public final void trackViews(ObjectWrapper wrapper) throws RemoteException {
        // Like setOnClickListener, this writes a single strong binder, here under code 20.
        Parcel parcel1 = obtainData();
        ParcelHelper.writeStrongInterface(parcel1, wrapper);
        transactNoReply(20, parcel1);
    }

    @Override
    public final boolean hasVideoContent() throws RemoteException {
        Parcel parcel1 = transactWithReply(17, obtainData());
        // The flag is decoded by ParcelHelper.readBoolean; hasVideoContent and
        // getOverrideClickHandling read it the same way under codes 17 and 18.
        boolean result = ParcelHelper.readBoolean(parcel1);
        parcel1.recycle();
        return result;
    }

    @Override
    public final ObjectWrapper getMediaView() throws RemoteException {
        Parcel parcel1 = transactWithReply(15, obtainData());
        ObjectWrapper wrapper = ObjectWrapper.Stub.asInterface(parcel1.readStrongBinder());
        parcel1.recycle();
        return wrapper;
    }

    @Override
    public final ObjectWrapper getHeadlineView() throws RemoteException {
        Parcel parcel1 = transactWithReply(13, obtainData());
        ObjectWrapper wrapper = ObjectWrapper.Stub.asInterface(parcel1.readStrongBinder());
        parcel1.recycle();
        return wrapper;
    }

    @Override
    public final List getImages() throws RemoteException {
        Parcel parcel1 = transactWithReply(3, obtainData());
        // The list is read with ParcelHelper.readArrayList before recycling, and its element types
        // are whatever the remote side wrote.
        ArrayList images = ParcelHelper.readArrayList(parcel1);
        parcel1.recycle();
        return images;
    }

    @Override
    public final String getBody() throws RemoteException {
        Parcel parcel1 = transactWithReply(4, obtainData());
        String string = parcel1.readString();
        parcel1.recycle();
        return string;
    }

    @Override
    public final float getMediaAspectRatio() throws RemoteException {
        Parcel parcel1 = transactWithReply(23, obtainData());
        float f = parcel1.readFloat();
        parcel1.recycle();
        return f;
    }

    @Override
    public final void recordImpression() throws RemoteException {
        // Sends no arguments and expects no reply; the impression is only signalled.
        transactNoReply(19, obtainData());
    }

    @Override
    public final boolean getOverrideClickHandling() throws RemoteException {
        Parcel parcel1 = transactWithReply(18, obtainData());
        boolean result = ParcelHelper.readBoolean(parcel1);
        parcel1.recycle();
        return result;
    }

    @Override
    public final void trackViewsAndClicks(ObjectWrapper first, ObjectWrapper second, ObjectWrapper third) throws RemoteException {
        // The three wrappers are written positionally, so the remote side sees them in exactly
        // this order.
        Parcel parcel1 = obtainData();
        ParcelHelper.writeStrongInterface(parcel1, first);
        ParcelHelper.writeStrongInterface(parcel1, second);
        ParcelHelper.writeStrongInterface(parcel1, third);
        transactNoReply(21, parcel1);
    }

    @Override
    public final double getStarRatingValue() throws RemoteException {
        Parcel parcel1 = transactWithReply(8, obtainData());
        double readDouble = parcel1.readDouble();
        parcel1.recycle();
        return readDouble;
    }

    @Override
    public final String getCallToAction() throws RemoteException {
        Parcel parcel1 = transactWithReply(7, obtainData());
        String string = parcel1.readString();
        parcel1.recycle();
        return string;
    }

    @Override
    public final String getPrice() throws RemoteException {
        Parcel parcel1 = transactWithReply(6, obtainData());
        String string = parcel1.readString();
        parcel1.recycle();
        return string;
    }

    @Override
    public final String getStore() throws RemoteException {
        // Follows the same string pattern as getHeadline, under code 2.
        Parcel parcel1 = transactWithReply(2, obtainData());
        String string = parcel1.readString();
        parcel1.recycle();
        return string;
    }
}
