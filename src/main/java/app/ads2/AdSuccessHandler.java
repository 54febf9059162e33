/*
 * Mediation load callback that reports an adapter's outcome to a MediationListener. A non-null ad
 * is stored on the owning wrapper, reportLoaded is called, and a MediationAdCallback for the
 * adapter is returned. A null ad is reported as a failure, and a load error is reported as an
 * error. Remote exceptions from the listener are logged, not rethrown.
 */
package app.ads2;

import android.os.RemoteException;

import ads.common.LoadError;
import ads.mediation.MediationAd;
import ads.mediation.MediationLoadCallback;

public final class AdSuccessHandler implements MediationLoadCallback
{

    public final MediationListener mediator;
    public final MediationAdapterWrapper owner;
    public final AdapterInfo adapterInfo;

    public AdSuccessHandler(MediationAdapterWrapper owner, MediationListener mediator, AdapterInfo adapterInfo)
    {
        this.owner = owner;
        this.mediator = mediator;
        this.adapterInfo = adapterInfo;
    }

    @Override
    public final Object onSuccess(Object object)
    {
        MediationAd ad = (MediationAd) object;
            // A null ad is treated as a failure and the method returns null, so no ad callback is
            // created.
            if (ad == null) 
            {
                AdLog.warn(
                        "Adapter incorrectly returned a null ad. The onFailure() callback should be called if an adapter fails to load an ad.");
                try 
                {
                    mediator.reportFailure("Adapter returned null.");
                } 
                catch (RemoteException e) 
                {
                    AdLog.error("", e);
                }
                return null;
            }
            else
            {

                try 
                {
                    // Stored before notifying, so the wrapper already holds the ad when the
                    // listener is told it loaded.
                    MediationAdapterWrapper.setLoadedAd(owner,
                        ad);
                    mediator.reportLoaded();
                } 
                catch (RemoteException e2) 
                {
                    AdLog.error("", e2);
                }
                MediationAdCallback callback = new MediationAdCallback(adapterInfo);
                return callback;
            }
    }
    
    @Override
    public final void onFailure2(LoadError error) 
    {
        try 
        {
            this.mediator.reportError(error.toDetails());
        } 
        catch (RemoteException e) 
        {
            AdLog.error("", e);
        }
    }
}
