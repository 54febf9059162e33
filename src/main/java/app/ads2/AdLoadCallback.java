/*
 * Callback interface that receives a single loaded zzs ad through onAd.
 */
package app.ads2;

import com.google.android.gms.ads.internal.client.zzs;

import javax.annotation.ParametersAreNonnullByDefault;

@ParametersAreNonnullByDefault
public interface AdLoadCallback
{
    void onAd(zzs ad);
}
