/*
 * Declares the remote interface for configuring and running an ad load. Callers register listeners
 * and option objects through the setters, start a load with loadAd or createNativeAdLoader, and
 * read a ResponseInfo from getResponseInfo. Every method declares RemoteException, because as an
 * IInterface each call may cross a process boundary and fail there.
 */
package ads.client;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.ads.formats.AdManagerAdViewOptions;
import com.google.android.gms.ads.formats.PublisherAdViewOptions;
import com.google.android.gms.ads.internal.client.zzq;
import com.google.android.gms.internal.ads.zzbef;
import com.google.android.gms.internal.ads.zzbkr;

import app.ads2.AdListener;
import app.ads2.AdLoadCallback;
import app.ads2.AdLoadedListener;
import app.ads2.ContentAdListener;
import app.ads2.IResultCallback;
import app.ads2.NativeAdCallback;
import app.ads2.OnNativeAdLoadedListener;

public interface AdLoaderBuilder extends IInterface {

    /**
     * Takes the callback that receives the load outcome, together with a zzq request, the same
     * type that ClientApiStub reads for its ad-view transactions.
     */
    void loadAd(AdLoadCallback adLoadCallback, zzq request) throws RemoteException;

    public void setAdListener(AdListener adListener) throws RemoteException;

    public void setAppEventListener(AdListenerCallbacks adListenerCallbacks) throws RemoteException;

    public void setCustomClickListener(AppEventListener appEventListener) throws RemoteException;

    public void setOnNativeAdLoadedListener(OnNativeAdLoadedListener adLoadedListener) throws RemoteException;

    void setAdLoadedListener(AdLoadedListener adLoadedListener) throws RemoteException;

    public void setContentAdListener(ContentAdListener contentAdListener) throws RemoteException;

    public void setNativeAdOptions(zzbef nativeAdOptions) throws RemoteException;

    public void setAdManagerAdViewOptions(AdManagerAdViewOptions adViewOptions) throws RemoteException;

    public void setPublisherAdViewOptions(PublisherAdViewOptions nativeTemplateOptions) throws RemoteException;

    public void createNativeAdLoader(String adUnitId, NativeAdCallback nativeAdCallback, IResultCallback resultInfoCallback) throws RemoteException;

    public void setVideoOptions(zzbkr videoOptions) throws RemoteException;

    public ResponseInfo getResponseInfo() throws RemoteException;
}
