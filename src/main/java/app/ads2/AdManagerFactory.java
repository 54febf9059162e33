/*
 * Builds a new AdManager on each getValue call, asking every one of its nine injected providers
 * for a value at that moment and casting it to the type the AdManager constructor expects. The
 * providers are final fields set once by the constructor, so the factory holds no other state and
 * each result reflects what the providers yield at call time.
 */
package app.ads2;

import android.content.Context;

import com.google.android.gms.ads.internal.client.zzq;

public final class AdManagerFactory implements InstanceFactory {
    public final InstanceProvider adSizeSupplier;
    public final InstanceProvider adUnitIdSupplier;
    public final InstanceProvider requestConfigSupplier;
    public final InstanceProvider signalsSupplier;
    public final InstanceProvider contextSupplier;
    public final InstanceProvider stateTrackerSupplier;
    public final InstanceProvider eventLoggerSupplier;
    /**
     * Unlike the other eight, this provider is cast to ZzbzxProvider and read through provideZzbzx
     * instead of getValue.
     */
    public final InstanceProvider zzbzxSupplier;
    public final InstanceProvider clientConfigSupplier;

    @Override
    public final Object getValue() {
        // Arguments follow the AdManager constructor order, not the field order, and a provider
        // yielding the wrong type fails here with ClassCastException.
        return new AdManager((Context) this.contextSupplier.getValue(), (zzq) this.adSizeSupplier.getValue(), (String) this.adUnitIdSupplier.getValue(), (AdRequestConfig) this.requestConfigSupplier.getValue(), (AdStateTracker) this.stateTrackerSupplier.getValue(), (AdSignals) this.signalsSupplier.getValue(), ((ZzbzxProvider) this.zzbzxSupplier).provideZzbzx(), (ClientConfig) this.clientConfigSupplier.getValue(), (EventLogger) this.eventLoggerSupplier.getValue());
    }

    public AdManagerFactory(InstanceProvider contextSupplier, InstanceProvider adSizeSupplier, InstanceProvider adUnitIdSupplier, InstanceProvider requestConfigSupplier, InstanceProvider stateTrackerSupplier, InstanceProvider signalsSupplier, InstanceProvider zzbzxSupplier, InstanceProvider clientConfigSupplier, InstanceProvider eventLoggerSupplier) {
        this.contextSupplier = contextSupplier;
        this.adSizeSupplier = adSizeSupplier;
        this.adUnitIdSupplier = adUnitIdSupplier;
        this.requestConfigSupplier = requestConfigSupplier;
        this.stateTrackerSupplier = stateTrackerSupplier;
        this.signalsSupplier = signalsSupplier;
        this.zzbzxSupplier = zzbzxSupplier;
        this.clientConfigSupplier = clientConfigSupplier;
        this.eventLoggerSupplier = eventLoggerSupplier;
    }
}
