/*
 * accept casts its argument to AdErrorListener and reports the stored zze to it as an error. Any
 * other argument type throws ClassCastException.
 */
package app.ads2;

import com.google.android.gms.ads.internal.client.zze;

public final class ZzeConsumer implements EventConsumer {
    public final zze adRequest;

    public ZzeConsumer(zze adRequest) {
        this.adRequest = adRequest;
    }

    @Override
    public final void accept(Object obj) {
        zze error = this.adRequest;
        ((AdErrorListener) obj).onError(error);
    }
}
