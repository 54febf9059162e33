/*
 * Called when an ad request completes, passing a zze value.
 */
package app.ads2;

import com.google.android.gms.ads.internal.client.zze;

public interface AdRequestCallback {

    void onRequestComplete(zze adError);
}
