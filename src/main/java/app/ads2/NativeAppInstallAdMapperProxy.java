/*
 * Client-side proxy that calls a remote native app-install ad mapper over a binder, one method per
 * transaction code. Getters send an empty request from obtainData() through transactWithReply,
 * read one value from the reply and recycle it; void actions go through transactNoReply after
 * writing any wrapped view arguments. The codes must match those the remote side dispatches on.
 */
package app.ads2;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import ads.client.VideoController;
import ads.client.VideoControllerStub;

import java.util.ArrayList;
import java.util.List;

import wrapper.ObjectWrapper;

public final class NativeAppInstallAdMapperProxy extends BaseBinderProxy {
    public NativeAppInstallAdMapperProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.mediation.client.INativeAppInstallAdMapper");
    }

    /**
     * Code 2; the string is read before recycle because the parcel cannot be used once it goes
     * back to the pool.
     */
    public final String getHeadline() throws RemoteException {
        Parcel reply = transactWithReply(2, obtainData());
        String readString = reply.readString();
        reply.recycle();
        return readString;
    }

    /**
     * Code 3; the list is decoded by ParcelHelper.readList and returned as the ArrayList it
     * produces.
     */
    public final List getImages() throws RemoteException {
        Parcel reply = transactWithReply(3, obtainData());
        ArrayList images = ParcelHelper.readList(reply);
        reply.recycle();
        return images;
    }

    public final String getBody() throws RemoteException {
        Parcel reply = transactWithReply(4, obtainData());
        String readString = reply.readString();
        reply.recycle();
        return readString;
    }

    /**
     * Uses code 6 while getIcon uses 5, so codes do not follow method order here.
     */
    public final String getCallToAction() throws RemoteException {
        Parcel reply = transactWithReply(6, obtainData());
        String readString = reply.readString();
        reply.recycle();
        return readString;
    }

    /**
     * The reply carries a binder, turned into a NativeAdImage by the stub's asInterface.
     */
    public final NativeAdImage getIcon() throws RemoteException {
        Parcel reply = transactWithReply(5, obtainData());
        NativeAdImage icon = NativeAdImageStub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return icon;
    }

    /**
     * Code 7; reads a raw double as the first reply value.
     */
    public final double getStarRating() throws RemoteException {
        Parcel reply = transactWithReply(7, obtainData());
        double readDouble = reply.readDouble();
        reply.recycle();
        return readDouble;
    }

    public final String getStore() throws RemoteException {
        Parcel reply = transactWithReply(8, obtainData());
        String readString = reply.readString();
        reply.recycle();
        return readString;
    }

    public final String getPrice() throws RemoteException {
        Parcel reply = transactWithReply(9, obtainData());
        String readString = reply.readString();
        reply.recycle();
        return readString;
    }

    /**
     * Code 10 with an empty request; no reply is read.
     */
    public final void recordImpression() throws RemoteException {
        transactNoReply(10, obtainData());
    }

    /**
     * Code 11; the wrapped view is written as a strong binder interface before sending.
     */
    public final void trackView(ObjectWrapper wrappedView) throws RemoteException {
        Parcel data = obtainData();
        ParcelHelper.writeStrongInterface(data, wrappedView);
        transactNoReply(11, data);
    }

    /**
     * Code 12, with the same single-wrapper request layout as trackView.
     */
    public final void untrackView(ObjectWrapper wrappedView) throws RemoteException {
        Parcel data = obtainData();
        ParcelHelper.writeStrongInterface(data, wrappedView);
        transactNoReply(12, data);
    }

    /**
     * Codes 13 and 14 both decode their boolean through ParcelHelper.readBoolean rather than a raw
     * parcel read.
     */
    public final boolean hasVideoController() throws RemoteException {
        Parcel reply = transactWithReply(13, obtainData());
        boolean result = ParcelHelper.readBoolean(reply);
        reply.recycle();
        return result;
    }

    public final boolean hasVideoContent() throws RemoteException {
        Parcel reply = transactWithReply(14, obtainData());
        boolean result = ParcelHelper.readBoolean(reply);
        reply.recycle();
        return result;
    }

    /**
     * Code 15; the Bundle is decoded through ParcelHelper.readTypedObject with Bundle.CREATOR.
     */
    public final Bundle getExtras() throws RemoteException {
        Parcel reply = transactWithReply(15, obtainData());
        Bundle bundle = (Bundle) ParcelHelper.readTypedObject(reply, Bundle.CREATOR);
        reply.recycle();
        return bundle;
    }

    public final void setClickConfirmingView(ObjectWrapper wrappedView) throws RemoteException {
        Parcel data = obtainData();
        ParcelHelper.writeStrongInterface(data, wrappedView);
        transactNoReply(16, data);
    }

    /**
     * Code 17; the returned binder becomes a VideoController through its stub's asInterface.
     */
    public final VideoController getVideoController() throws RemoteException {
        Parcel reply = transactWithReply(17, obtainData());
        VideoController asInterface = VideoControllerStub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return asInterface;
    }

    public final ObjectWrapper getMediaView() throws RemoteException {
        Parcel reply = transactWithReply(18, obtainData());
        ObjectWrapper wrapped = ObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return wrapped;
    }

    public final AdChoicesContent getAdChoicesContent() throws RemoteException {
        Parcel reply = transactWithReply(19, obtainData());
        AdChoicesContent content = AdChoicesContentStub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return content;
    }

    /**
     * Uses code 21 while the impression handler below uses 20; check the number, not the position,
     * when editing.
     */
    public final ObjectWrapper getOverrideClickHandler() throws RemoteException {
        Parcel reply = transactWithReply(21, obtainData());
        ObjectWrapper wrapped = ObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return wrapped;
    }

    public final ObjectWrapper getOverrideImpressionRecordHandler() throws RemoteException {
        Parcel reply = transactWithReply(20, obtainData());
        ObjectWrapper wrapped = ObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return wrapped;
    }

    /**
     * Code 22; writes three wrappers in a fixed order, main view, clickable views, then
     * non-clickable views, which the remote side must read in that order.
     */
    public final void trackViews(ObjectWrapper wrappedView, ObjectWrapper clickableViews, ObjectWrapper nonClickableViews) throws RemoteException {
        Parcel data = obtainData();
        ParcelHelper.writeStrongInterface(data, wrappedView);
        ParcelHelper.writeStrongInterface(data, clickableViews);
        ParcelHelper.writeStrongInterface(data, nonClickableViews);
        transactNoReply(22, data);
    }
}
