/*
 * Forwards paid events to an optional listener. Each zzs is converted through O1_2.qbxsmfdq from
 * three of its fields, and isListenerNull reports whether events are being dropped.
 */
package ads.client;

import com.google.android.gms.ads.internal.client.zzs;

import q4.O1_2;

public final class AdLoaderForwarder extends ResponseCallbackStub
{
    public final q4.ll_2 listener;
    
    public AdLoaderForwarder(final q4.ll_2 listener) {
        this.listener = listener;
    }
    
    @Override
    public final void onPaidEvent(final zzs zzs) {
        if (this.listener != null) {
            this.listener.qbxsmfdq(O1_2.qbxsmfdq(zzs.l, zzs.I, zzs.final__3));
        }
    }
    
    @Override
    public final boolean isListenerNull() {
        return this.listener == null;
    }
}
