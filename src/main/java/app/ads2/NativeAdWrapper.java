/*
 * Adapts a remote native-ad interface to the AdContent API. The constructor fetches the image
 * list, the mute-reason list, the primary image and the video controller once, converting binders
 * into local wrappers. The other getters call the remote object on every use. Each method logs a
 * RemoteException. The getters then return null, except getIcon, which passes null to
 * ResponseInfo.fromRemote.
 */
package app.ads2;

import android.os.IBinder;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

import ads.base.MediaContent;
import ads.base.ResponseInfo;
import ads.client.MediaContentWrapper;
import ads.client.MuteThisAdReasonApi;
import ads.client.MuteThisAdReasonHolder;
import ads.client.MuteThisAdReasonStub;
import ads.client.ResponseInfo2;
import ads.dynamic.WrappedObject;
import app.ads.AdContent;

public final class NativeAdWrapper extends AdContent {
    public final NativeAdRemote delegate;
    /**
     * Filled only in the constructor. Elements that are not binders, or whose binder yields no
     * interface, are skipped.
     */
    public final List images = new ArrayList();
    /**
     * Holds MuteThisAdReasonHolder wrappers built from the delegate's mute-reason list, not icons.
     */
    public final List icons = new ArrayList();
    /**
     * Null when the delegate reports no primary image or the call fails. getOptions returns this
     * cached value.
     */
    public final NativeImage primaryImage;
    /**
     * Holds a VideoControllerAdapter, or null when the delegate reports no controller or the call
     * fails.
     */
    public final AdContent.AdContentMarker videoController;

    public NativeAdWrapper(NativeAdRemote nativeAd) {
        this.delegate = nativeAd;
        // Each of the four fetches has its own try block, so a failure in one still lets the later
        // ones run. If a failure happens part way through a list, the entries already added are
        // kept.
        try {
            List images = nativeAd.getImages();
            if (images != null) {
                for (Object obj : images) {
                    RemoteImage remoteImage;
                    // List elements arrive as plain objects. Only IBinder elements are converted,
                    // and a null result from asInterface is dropped.
                    if (obj instanceof IBinder) {
                        remoteImage = RemoteImageStub.asInterface((IBinder) obj);
                    } else {
                        remoteImage = null;
                    }
                    if (remoteImage != null) {
                        this.images.add(new NativeImage(remoteImage));
                    }
                }
            }
        } catch (RemoteException e) {
            AdLog.error("", e);
        }
        try {
            List icons = this.delegate.getMuteThisAdReasons();
            if (icons != null) {
                for (Object obj2 : icons) {
                    MuteThisAdReasonApi muteApi;
                    if (obj2 instanceof IBinder) {
                        muteApi = MuteThisAdReasonStub.asInterface((IBinder) obj2);
                    } else {
                        muteApi = null;
                    }
                    if (muteApi != null) {
                        this.icons.add(new MuteThisAdReasonHolder(muteApi));
                    }
                }
            }
        } catch (RemoteException e) {
            AdLog.error("", e);
        }
        // A local variable is used so the final field is assigned exactly once, whichever branch
        // runs, including the catch.
        NativeImage primaryImage;
        try {
            RemoteImage image = this.delegate.getPrimaryImage();
            if (image != null) {
                primaryImage = new NativeImage(image);
            } else {
                primaryImage = null;
            }
        } catch (RemoteException e) {
            AdLog.error("", e);
            primaryImage = null;
        }
        this.primaryImage = primaryImage;
        VideoControllerAdapter videoController = null;
        try {
            if (this.delegate.getVideoController() != null) {
                videoController = new VideoControllerAdapter(this.delegate.getVideoController());
            }
        } catch (RemoteException e) {
            AdLog.error("", e);
        }
        this.videoController = videoController;
    }

    @Override
    public final String getAdvertiser() {
        try {
            return this.delegate.getAdvertiser();
        } catch (RemoteException e) {
            AdLog.error("", e);
            return null;
        }
    }

    @Override
    public final String getBody() {
        try {
            return this.delegate.getBody();
        } catch (RemoteException e) {
            AdLog.error("", e);
            return null;
        }
    }

    @Override
    public final MediaContent getMediaContent() {
        try {
            if (this.delegate.getMediaContent() != null) {
                return new MediaContentWrapper(this.delegate.getMediaContent(), null);
            }
            return null;
        } catch (RemoteException e) {
            AdLog.error("", e);
            return null;
        }
    }

    @Override
    public final Double getStarRating() {
        try {
            double rating = this.delegate.getStarRating();
            // The value -1.0 is treated as no rating and mapped to null. Any other value, such as
            // 4.5, is boxed and returned.
            if (rating == -1.0d) {
                return null;
            }
            return Double.valueOf(rating);
        } catch (RemoteException e) {
            AdLog.error("", e);
            return null;
        }
    }

    @Override
    public final String getStore() {
        try {
            return this.delegate.getStore();
        } catch (RemoteException e) {
            AdLog.error("", e);
            return null;
        }
    }

    /**
     * Returns the ad's response info, not an icon. After a failure, null is handed to
     * ResponseInfo.fromRemote instead of being returned directly.
     */
    @Override
    public final ResponseInfo getIcon() {
        ResponseInfo2 info;
        try {
            info = this.delegate.getResponseInfo();
        } catch (RemoteException e) {
            AdLog.error("", e);
            info = null;
        }
        return ResponseInfo.fromRemote(info);
    }

    @Override
    public final String getCallToAction() {
        try {
            return this.delegate.getCallToAction();
        } catch (RemoteException e) {
            AdLog.error("", e);
            return null;
        }
    }

    @Override
    public final String getPrice() {
        try {
            return this.delegate.getPrice();
        } catch (RemoteException e) {
            AdLog.error("", e);
            return null;
        }
    }

    /**
     * Returns the remote extras wrapper as received, without unwrapping it, or null after a
     * failure.
     */
    @Override
    public final Object getExtras() {
        WrappedObject extras;
        try {
            extras = this.delegate.getExtras();
        } catch (RemoteException e) {
            AdLog.error("", e);
            extras = null;
        }
        return extras;
    }

    @Override
    public final String getHeadline() {
        try {
            return this.delegate.getHeadline();
        } catch (RemoteException e) {
            AdLog.error("", e);
            return null;
        }
    }

    /**
     * Failures are only logged, so the caller cannot tell whether the impression was recorded.
     */
    @Override
    public final void recordImpression() {
        try {
            this.delegate.recordImpression();
        } catch (RemoteException e) {
            AdLog.error("", e);
        }
    }

    /**
     * Returns the primary image cached at construction, with no remote call.
     */
    @Override
    public final AdContent.ImageAsset getOptions() {
        return this.primaryImage;
    }
}
