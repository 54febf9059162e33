/*
 * Ad loader used when only the lightweight SDK path is available. Every load fails: it logs that
 * Google Play services is missing or out of date and posts an AdLoadFailureTask for this adapter.
 * The loader reports no adapter class name, no response info and never loading.
 */
package ads.client;

import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzl;

import app.ads2.e90;
import app.ads2.x80;

public final class LightweightAdLoaderAdapter extends AdLoaderBase
{
    public final LightweightAdLoaderBuilder owner;
    
    public LightweightAdLoaderAdapter(final LightweightAdLoaderBuilder owner, final PlaceholderHolder placeholder) {
        this.owner = owner;
    }
    
    @Override
    public final void loadAd(final zzl zzl) throws RemoteException {
        this.showLightweightError(zzl, 1);
    }
    
    @Override
    public final String getMediationAdapterClassName() throws RemoteException {
        return null;
    }
    
    @Override
    public final void showLightweightError(final zzl zzl, final int n) throws RemoteException {
        e90.l("This app is using a lightweight version of the Google Mobile Ads SDK that requires the latest Google Play services to be installed, but Google Play services is either missing or out of date.");
        // The failure task is posted through x80.qbxsdq instead of running inline, so the failure
        // is delivered after loadAd returns, not inside it.
        x80.qbxsdq.post(new AdLoadFailureTask(this));
    }
    
    @Override
    public final String getResponseInfo() throws RemoteException {
        return null;
    }
    
    @Override
    public final boolean isLoading() throws RemoteException {
        return false;
    }
}
