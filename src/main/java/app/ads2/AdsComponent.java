/*
 * Creates and caches one ads component for the process and runs a fixed startup sequence once.
 * getOrCreate builds the component from a context module holding the context and version info,
 * plus an options module. It then initializes settings, storage, device, network and telemetry
 * services and startup hooks, and may send a startup report. Later callers get the cached
 * component. createRequestComponent turns each request into a RequestModule that the subclass
 * handles.
 */
package app.ads2;

import android.content.Context;

import com.google.android.gms.internal.ads.zzbue;
import com.google.android.gms.internal.ads.zzbzx;

import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

import javax.annotation.Nullable;

public abstract class AdsComponent implements RequestComponentFactory {
    /**
     * Set only when getOrCreate finishes; if any startup step throws it stays null, so the next
     * call runs the whole sequence again.
     */
    @Nullable
    public static AdsComponent singleton;

    /**
     * Entry point that uses default ComponentOptions, a fixed version value and strict off.
     */
    public static AdsComponent create(Context context, @Nullable ClientConfig request, int flags) {
        return getOrCreate(context, request, 232400000, false, flags, new ComponentOptions());
    }

    /**
     * Synchronized on the class, so concurrent first calls build the component only once; after
     * that, calls return the cached instance and their arguments have no effect.
     */
    public static synchronized AdsComponent getOrCreate(final Context context,
                                                        @Nullable ClientConfig request,
                                                        int version, boolean strict, int flags,
                                                        ComponentOptions options) {
        if (singleton != null) {
            return singleton;
        }
        AdsFlags.initFlags(context);
        SdkEnvironment instance = SdkEnvironment.from(context);
        // The version info is computed from the fixed value and false, and is shared by the
        // context module, settings initialization and the startup report.
        zzbzx ads = instance.getVersionInfo(232400000, false, flags);
        instance.setClientConfig(request);
        ComponentBuilder builder = new ComponentBuilder(null);
        ContextModuleParams moduleParams = new ContextModuleParams();
        moduleParams.setVersionInfo(ads);
        moduleParams.setContext(context);
        builder.setContextModule(new ContextModule(moduleParams, null));
        builder.setOptionsModule(new OptionsModule(options));
        // Built before the service setup because the startup report below needs the component's
        // task executor and event logger.
        AdsComponent component = builder.build();
        // Settings must be initialized here, before the report takes a snapshot of their state.
        services.AdsServices.settings().initialize(context, ads);
        services.AdsServices.storage().load(context);
        services.AdsServices.device().attach(context);
        services.AdsServices.device().prepare(context);
        startup.StartupHooks.run(context);
        services.AdsServices.network().register(context);
        services.AdsServices.telemetry().start(context);
        LateInitializer.setUp(context);
        // The startup report runs only when the first flag is on and the second is off.
        Flag enabledFlag = AdsFlags.startupTaskFlag;
        if ((Boolean) config.ConfigRegistry.flags().get(enabledFlag)) {
            Flag disabledFlag = AdsFlags.startupTaskDisabledFlag;
            if (!(Boolean) config.ConfigRegistry.flags().get(disabledFlag)) {
                DeviceInfoProvider deviceInfo = new DeviceInfoProvider(new DeviceInfoReader(context));
                StartupDataSource dataSource = new StartupDataSource(new LocalDataStore(context),
                        component.getTaskExecutor());
                services.AdsServices.device();
                // Each report gets a fresh random UUID string as its identifier.
                new StartupReporter(context, ads, deviceInfo, dataSource, UUID.randomUUID().toString(),
                        component.getEventLogger()).report(services.AdsServices.settings().state().snapshot());
            }
        }
        singleton = component;
        return component;
    }

    /**
     * Wraps the arguments in a RequestModule and delegates to the subclass's submitRequest, so
     * each call returns whatever that implementation produces.
     */
    @Override
    public final RequestComponent createRequestComponent(zzbue zzbue, int index) {
        return submitRequest(new RequestModule(zzbue, index));
    }

    /**
     * These accessors are implemented by the concrete class that ComponentBuilder.build returns.
     */
    public abstract RequestTracker getRequestTracker();
    public abstract com.google.android.gms.ads.nonagon.signalgeneration.qbxsmfdq_2 getSignalGeneration();

    public abstract RequestComponent submitRequest(RequestModule module);
    public abstract loader.GenerationComponent getGenerationComponent();
    public abstract loader.LoaderComponent getLoader();
    public abstract ScheduledExecutorService getScheduledExecutor();
    public abstract SessionRegistry getSessionRegistry();
    public abstract CacheManager getCacheManager();
    public abstract ConsentState getConsentState();
    public abstract AppStateMonitor getAppStateMonitor();
    public abstract ActivityTracker getActivityTracker();
    public abstract PreloadManager getPreloadManager();
    public abstract QueryBuilder getQueryBuilder();
    public abstract SignalCache getSignalCache();
    public abstract RenderQueue getRenderQueue();
    public abstract ImpressionRecorder getImpressionRecorder();
    public abstract LifecycleTracker getLifecycleTracker();
    public abstract ComponentCache getComponentCache();
    public abstract StateStore getStateStore();
    public abstract MetricsCollector getMetricsCollector();
    public abstract UpdateScheduler getUpdateScheduler();
    public abstract Executor getExecutor();
    public abstract LoaderRegistry getLoaderRegistry();
    public abstract EventLogger getEventLogger();
    public abstract ErrorReporter getErrorReporter();
    public abstract TaskExecutor getTaskExecutor();
}
