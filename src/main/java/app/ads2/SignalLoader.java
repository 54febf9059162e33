/*
 * Custom renderer that asks a signals adapter to render from the response's render spec. render
 * builds a callback whose listener holds a settable future. It then sends the spec's data and type
 * to the adapter on a task chain and returns a future tied to that settable result. canRender
 * accepts only when a loader exists and the spec has a type.
 */
package app.ads2;

import com.google.android.gms.internal.ads.zzfef;

public final class SignalLoader implements CustomRenderer {
    public final TaskGraph executor;
    public final TaskExecutor sourceFactory;
    public final SignalsAdapterLoader adapterLoader;
    public final RenderConfig config;

    @Override
    public final ResultFuture render(AdRequestContext adUnitConfig, AdResponse interstitialAdResponse) {
        SettableResult loadFuture = new SettableResult();
        RenderCallback callback = new RenderCallback();
        // The listener is set before the request is built and sent, so it is already in place for
        // any callback from the adapter.
        callback.setListener(new RenderListener(this, loadFuture, adUnitConfig, interstitialAdResponse, callback));
        RenderSpec adViewSize = interstitialAdResponse.renderSpec;
        RenderRequest request = new RenderRequest(callback, adViewSize.data, adViewSize.type);
        TaskGraph graph = this.executor;
        zzfef stage = zzfef.CUSTOM_RENDER_SYN;
        // The chain runs the load under the CUSTOM_RENDER_SYN stage, is then named
        // CUSTOM_RENDER_ACK, and is linked to loadFuture through awaiting.
        return TaskChains.start(() -> adapterLoader.load(request), this.sourceFactory, stage, graph)
                .named(zzfef.CUSTOM_RENDER_ACK)
                .awaiting(loadFuture)
                .build();
    }

    @Override
    public final boolean canRender(AdRequestContext adUnitConfig, AdResponse interstitialAdResponse) {
        if (this.adapterLoader != null) {
            RenderSpec spec = interstitialAdResponse.renderSpec;
            if (spec != null && spec.type != null) {
                return true;
            }
        }

        return false;
    }

    public SignalLoader(TaskGraph executor, TaskExecutor sourceFactory, SignalsAdapterLoader adapterLoader, RenderConfig config) {
        this.executor = executor;
        this.sourceFactory = sourceFactory;
        this.adapterLoader = adapterLoader;
        this.config = config;
    }

    /**
     * Static read of the config field for callers that hold a loader.
     */
    public static RenderConfig getConfig(SignalLoader loader) {
        return loader.config;
    }
}
