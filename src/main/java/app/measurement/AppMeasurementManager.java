/*
 * Creates and wires one shared measurement manager for the process and gates access to its
 * components. The constructor builds the core components in a fixed order and calls each one's
 * init step before storing it. It then registers activity lifecycle callbacks and schedules an
 * UpdateRunnable on the task executor. The static initialize method later adds the batcher, app
 * info, uploader and remote service, and sets the initialized flag that isMeasurementAllowed
 * requires. initializeMeasurement settles default consent, first-open time and stored app ids, and
 * starts a session when measurement is enabled. fetchDeferredDeepLink sends a network request, and
 * onDeferredDeepLinkResponse validates the reply, persists it to shared preferences and broadcasts
 * it.
 */
package app.measurement;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import com.google.android.gms.internal.measurement.zzcl;
import com.google.android.gms.measurement.internal.zzha;

import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.checkerframework.dataflow.qual.Pure;
import org.checkerframework.dataflow.qual.SideEffectFree;
import org.json.JSONException;
import org.json.JSONObject;

import app.measurement2.Flag;
import app.measurement2.Features;
import app.receiver.ReceiverHelper;
import app.service.Preconditions;
import app.time.DefaultClock;
import app.time.clockInterfaceHolder;

public final class AppMeasurementManager implements ServiceComponent {
    /**
     * Process-wide singleton published by getInstance; volatile so the unsynchronized first null
     * check in the double-checked locking sees a fully assigned reference.
     */
    public static volatile AppMeasurementManager instance;
    public Uploader uploader;
    public EventBatcher eventBatcher;
    public AppInfo appInfo;
    /**
     * Cached result of isMeasurementAllowed; null until the first check, which forces a
     * computation.
     */
    public Boolean uploadable;
    public RemoteService remoteService;
    /**
     * Expected component count, raised by incrementComponentCount and compared with
     * initializedComponents at the end of initialize; a mismatch is only logged.
     */
    public int componentCount;
    /**
     * elapsedRealtime of the last permission check in isMeasurementAllowed; 0 forces a fresh
     * check.
     */
    public long lastCheckTime;
    /**
     * Set only at the end of initialize; isMeasurementAllowed throws IllegalStateException while
     * it is false.
     */
    public boolean initialized = false;
    public final AtomicInteger initializedComponents = new AtomicInteger(0);
    public final MainThreadChecker appSettings;
    public final Context context;
    public final String appId;
    public final String appVersion;
    public final String appSource;
    public final boolean collectionEnabled;
    /**
     * Volatile because getInstance and setDataCollectionEnabled may overwrite it after
     * construction while other code reads it; null means no default was given.
     */
    public volatile Boolean dataCollectionDefault;
    public final String installerPackage;
    /**
     * Starts true in the constructor and changes only through setUploadEnabled;
     * getMeasurementDisabledReason returns 8 when it is false.
     */
    public volatile boolean uploadEnabled;
    /**
     * Both values come from Boolean entries in the config's c bundle and stay null when the key is
     * missing or holds another type; getMeasurementDisabledReason treats null as not set.
     */
    public Boolean manifestMeasurementEnabled;
    public Boolean measurementDeactivated;
    public final clockInterfaceHolder clock;
    /**
     * Time of this launch, used when first open is persisted and when consent defaults are
     * applied.
     */
    public final long firstOpenTime;
    public final BooleanValue flagManager;
    public final PreferenceStore preferences;
    public final LogSanitizer logger;
    public final PackageHelper packageHelper;
    public final TaskRunner taskRunner;
    public final EventHandler eventHandler;
    public final EventCollector eventCollector;
    public final LifecycleTracker lifecycleTracker;
    public final ConfigHelper configHelper;
    public final NetworkManager networkManager;
    public final TaskExecutor taskExecutor;

    /**
     * Requires non-null initParams. Components receive this manager while it is still being built,
     * so the order of the steps below also fixes which fields are already assigned when each
     * component's init step runs.
     */
    public AppMeasurementManager(InitParams initParams) {
        Preconditions.checkNotNull(initParams);
        Context appContext = initParams.context;
        this.appSettings = new MainThreadChecker(appContext);
        // The checker goes into the static holder before any other component is created.
        MainThreadCheckerHolder.checker = this.appSettings;
        this.context = appContext;
        this.appId = initParams.appId;
        this.appVersion = initParams.appVersion;
        this.appSource = initParams.appSource;
        this.collectionEnabled = initParams.collectionEnabled;
        this.dataCollectionDefault = initParams.dataCollectionDefault;
        this.installerPackage = initParams.installerPackage;
        this.uploadEnabled = true;
        zzcl config = initParams.config;
        if (config != null) {
            // A missing bundle leaves both manifest fields null, the same as missing keys.
            Bundle extras = config.c;
            if (extras != null) {
                Object enabled = extras.get("measurementEnabled");
                if (enabled instanceof Boolean) {
                    this.manifestMeasurementEnabled = (Boolean) enabled;
                }

                Object deactivated = config.c.get("measurementDeactivated");
                if (deactivated instanceof Boolean) {
                    this.measurementDeactivated = (Boolean) deactivated;
                }
            }
        }

        Flag.checkFlag(this.context);
        this.clock = DefaultClock.getInstance();
        // A caller-supplied timestamp wins; otherwise the current wall-clock time becomes
        // firstOpenTime.
        Long timeStamp = initParams.timeStamp;
        long openTime;
        if (timeStamp != null) {
            openTime = timeStamp;
        } else {
            openTime = clock.currentTimeMillis();
        }

        this.firstOpenTime = openTime;
        this.flagManager = new BooleanValue(this);
        // Each component below has its own init step called before the field is assigned, so a
        // getter that checks readiness never receives an object that skipped it.
        PreferenceStore preferenceStore = new PreferenceStore(this);
        preferenceStore.initialize();
        this.preferences = preferenceStore;
        LogSanitizer logSanitizer = new LogSanitizer(this);
        logSanitizer.initialize();
        this.logger = logSanitizer;
        PackageHelper helper = new PackageHelper(this);
        helper.initialize();
        this.packageHelper = helper;
        RunnerConfig runnerConfig = new RunnerConfig(initParams, this);
        this.taskRunner = new TaskRunner(runnerConfig);
        this.eventHandler = new EventHandler(this);
        EventCollector collector = new EventCollector(this);
        collector.init();
        this.eventCollector = collector;
        LifecycleTracker tracker = new LifecycleTracker(this);
        tracker.init();
        this.lifecycleTracker = tracker;
        ConfigHelper config2 = new ConfigHelper(this);
        config2.init();
        this.configHelper = config2;
        NetworkManager network = new NetworkManager(this);
        network.initialize();
        this.networkManager = network;
        TaskExecutor executor = new TaskExecutor(this);
        executor.initialize();
        this.taskExecutor = executor;
        // Callbacks are (re)registered only when the config carries no start value
        boolean registerCallbacks;
        if (initParams.config != null && initParams.config.l != 0L) {
            registerCallbacks = false;
        } else {
            registerCallbacks = true;
        }

        // Lifecycle callbacks can be registered only on an Application; any other application
        // context just logs a warning and continues.
        if (this.context.getApplicationContext() instanceof Application) {
            LifecycleTracker lifecycle = this.getLifecycleTracker();
            if (lifecycle.manager.context.getApplicationContext() instanceof Application) {
                Application application = (Application) lifecycle.manager.context.getApplicationContext();
                // The callback object is created once and reused. Because the same object is
                // unregistered before it is registered again, repeated registration does not add a
                // second copy.
                if (lifecycle.callbacks == null) {
                    lifecycle.callbacks = new LifecycleCallbacks(lifecycle);
                }

                if (registerCallbacks) {
                    application.unregisterActivityLifecycleCallbacks(lifecycle.callbacks);
                    application.registerActivityLifecycleCallbacks(lifecycle.callbacks);
                    lifecycle.manager.getStorage().getVerbose().log("Registered activity lifecycle callback");
                }
            }
        } else {
            this.getStorage().getWarning().log("Application context is not an Application");
        }

        // The remaining setup with initParams runs later as a task on the executor instead of
        // inside the constructor.
        this.taskExecutor.schedule(new UpdateRunnable(this, initParams));
    }

    /**
     * Checks only that the component exists; used for components with no readiness state of their
     * own.
     */
    public static final void requireCreated(CacheHolder component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    /**
     * Rejects a component that is null or whose isInitialized returns false; the message names the
     * component's runtime class.
     */
    public static final void requireInitialized(AbstractInitializable component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        } else if (!component.isInitialized()) {
            Class componentClass = component.getClass();
            throw new IllegalStateException("Component not initialized: ".concat(String.valueOf(componentClass)));
        }
    }

    /**
     * Same as requireInitialized but tests isStarted, so it is used for components that have a
     * start state.
     */
    public static final void requireStarted(StartableComponent component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        } else if (!component.isStarted()) {
            Class componentClass = component.getClass();
            throw new IllegalStateException("Component not initialized: ".concat(String.valueOf(componentClass)));
        }
    }

    /**
     * Always throws; for callers that must never run in this process role.
     */
    public static final void unexpectedClientCall() {
        throw new IllegalStateException("Unexpected call on client side");
    }

    public static AppMeasurementManager getInstance(Context context, zzcl config, Long timeStamp) {
        zzcl adjustedConfig = config;
        // A config missing a or b is replaced with a copy built from O, l, I, final__3 and c, with
        // the remaining constructor arguments null. A config that has both passes through
        // unchanged.
        if (config != null && (config.a == null || config.b == null)) {
            adjustedConfig = new zzcl(config.O, config.l, config.I, config.final__3, null, null, config.c, null);
        }

        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(context.getApplicationContext());

        // Double-checked locking: only the first caller builds the manager, and later callers skip
        // the lock once instance is set.
        if (instance == null) {
            synchronized (AppMeasurementManager.class) {
                if (instance == null) {
                    InitParams initParams = new InitParams(context, adjustedConfig, timeStamp);
                    instance = new AppMeasurementManager(initParams);
                }
            }
        } else if (adjustedConfig != null) {
            Bundle extras = adjustedConfig.c;
            if (extras != null && extras.containsKey("dataCollectionDefaultEnabled")) {
                Preconditions.checkNotNull(instance);
                instance.dataCollectionDefault = adjustedConfig.c.getBoolean("dataCollectionDefaultEnabled");
            }
        }

        Preconditions.checkNotNull(instance);
        return instance;
    }

    /**
     * Second setup stage; it takes the same InitParams kind as the constructor, and its appStore
     * value goes into AppInfo.
     */
    public static void initialize(AppMeasurementManager manager, InitParams initParams) {
        // getOptions throws unless the task executor has started.
        manager.getOptions().execute();
        manager.flagManager.checkInitialized();
        // These four components exist only after this method runs; their getters throw
        // IllegalStateException before then.
        EventBatcher batcher = new EventBatcher(manager);
        batcher.initialize();
        manager.eventBatcher = batcher;
        AppInfo info = new AppInfo(manager, initParams.appStore);
        info.init();
        manager.appInfo = info;
        Uploader newUploader = new Uploader(manager);
        newUploader.init();
        manager.uploader = newUploader;
        RemoteService service = new RemoteService(manager);
        service.init();
        manager.remoteService = service;
        // prepare and finishInit run only after all four new components are assigned, so they can
        // use any component.
        manager.packageHelper.prepare();
        manager.preferences.prepare();
        manager.appInfo.finishInit();
        Logger infoLogger = manager.getStorage().getInfo();
        manager.flagManager.checkStarted();
        infoLogger.logValue("App measurement initialized, version", Long.valueOf(79000L));
        manager.getStorage().getInfo().log("To enable debug logging run: adb shell setprop log.tag.FA VERBOSE");
        String packageName = info.getInstallerPackage();
        // The debug-mode hints are logged only when appId is empty; the wording depends on whether
        // isFaster accepts the installer package.
        if (TextUtils.isEmpty(manager.appId)) {
            if (manager.getPackageHelper().isFaster(packageName)) {
                manager.getStorage().getInfo().log("Faster debug mode event logging enabled. To disable, run:\n  adb shell setprop debug.firebase.analytics.app .none.");
            } else {
                manager.getStorage().getInfo().log("To enable faster debug mode event logging run:\n  adb shell setprop debug.firebase.analytics.app ".concat(String.valueOf(packageName)));
            }
        }

        manager.getStorage().getDebug().log("Debug-level message logging enabled");
        // A count mismatch is logged as an error, but initialization still completes and the flag
        // is set.
        if (manager.componentCount != manager.initializedComponents.get()) {
            manager.getStorage().getError().logValues("Not all components initialized", Integer.valueOf(manager.componentCount), Integer.valueOf(manager.initializedComponents.get()));
        }

        manager.initialized = true;
    }

    /**
     * Requires a started network manager. The request is sent only when the flag manager is
     * enabled, the second pair value is false and the first is non-empty; that first value goes
     * into the request URL.
     */
    public final void fetchDeferredDeepLink() {
        this.getOptions().execute();
        requireStarted(this.getNetworkManager());
        String packageName = this.getAppInfo().getInstallerPackage();
        Pair adIdInfo = getPreferences().getDeferredPair(packageName);
        if (!flagManager.isEnabled() || (Boolean) adIdInfo.second || TextUtils.isEmpty((CharSequence) adIdInfo.first)) {
            getStorage().getDebug().log("ADID unavailable to retrieve Deferred Deep Link. Skipping");
        } else {
            NetworkManager network = getNetworkManager();
            network.checkNetwork();
            // The string is the system service name for ConnectivityManager; a null manager is
            // treated as no network.
            ConnectivityManager connectivityManager = (ConnectivityManager) network.manager.context.getSystemService("connectivity");
            NetworkInfo networkInfo = null;
            if (connectivityManager != null) {
                try {
                    networkInfo = connectivityManager.getActiveNetworkInfo();
                } catch (SecurityException e) {
                    // Without the permission the network counts as unavailable
                }
            }

            if (networkInfo == null || !networkInfo.isConnected()) {
                getStorage().getWarning().log("Network is not available for Deferred Deep Link request. Skipping");
            } else {
                PackageHelper helper = getPackageHelper();
                getAppInfo().manager.flagManager.checkStarted();
                // A null URL ends the method silently, with no log and no request.
                URL url = helper.buildUrl(79000L, packageName, (String) adIdInfo.first, getPreferences().measurementDeactivated.get() + -1L);
                if (url != null) {
                    NetworkManager requestManager = getNetworkManager();
                    DeferredLinkListener listener = new DeferredLinkListener(this);
                    requestManager.execute();
                    requestManager.checkNetwork();
                    Preconditions.checkNotNull(url);
                    Preconditions.checkNotNull(listener);
                    // The request is posted through the task executor; its response goes to a
                    // DeferredLinkListener holding this manager, along with the installer package
                    // name.
                    requestManager.manager.getOptions().post(new NetworkRequest(requestManager, packageName, url, null, null, listener));
                }
            }

        }
    }

    /**
     * Returns 0 when measurement is enabled, otherwise a code for the first check that failed. The
     * order is: flag set gives 1, deactivated gives 2, upload disabled gives 8, stored preference
     * gives 0 or 3, the collection flag gives 0 or 4, the manifest value gives 0 or 5, the default
     * gives 0 or 7. For example, no stored preference and a false collection flag returns 4
     * whatever the later values are.
     */
    public final int getMeasurementDisabledReason() {
        getOptions().execute();


        if (this.flagManager.isFlagSet()) {
            return 1;
        } else {
            Boolean deactivated = this.measurementDeactivated;
            if (deactivated != null && deactivated) {
                return 2;
            } else {
                this.getOptions().execute();
                if (!this.uploadEnabled) {
                    return 8;
                } else {
                    Boolean stored = this.getPreferences().getDataCollectionDefault();
                    if (stored != null) {
                        return stored ? 0 : 3;
                    } else {
                        Boolean flag = this.flagManager.getBooleanFlag("firebase_analytics_collection_enabled");
                        if (flag != null) {
                            return flag ? 0 : 4;
                        } else {
                            Boolean manifestEnabled = this.manifestMeasurementEnabled;
                            if (manifestEnabled != null) {
                                return manifestEnabled ? 0 : 5;
                            } else if (this.dataCollectionDefault != null) {
                                return this.dataCollectionDefault ? 0 : 7;
                            } else {
                                // When no source expresses a preference, measurement counts as
                                // enabled.
                                return 0;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Accepts statuses 200, 204 and 304; any other status is logged and ignored. For example, 500
     * returns at once, while 304 with a null error goes on to the body. An accepted status with a
     * non-null error reaches the warning at the end.
     */
    public final void onDeferredDeepLinkResponse(String packageName, int status, Throwable error, byte[] body, Map headers) {
        if (status != 200 && status != 204) {
            if (status != 304) {
                this.getStorage().getWarning().logValues("Network Request for Deferred Deep Link failed. response, exception", status, error);
                return;
            }

            status = 304;
        }

        if (error == null) {
            // The fetched flag is set before the body is checked, so an empty, unparsable or
            // unusable reply still counts as done.
            this.getPreferences().deferredFlag.set(true);
            if (body != null && body.length != 0) {
                // Decoded with the default charset, which is UTF-8 on Android.
                String response = new String(body);

                try {
                    JSONObject json = new JSONObject(response);
                    // Missing keys fall back to an empty string or 0.0, so a reply without
                    // deeplink ends at the empty check below.
                    String deepLink = json.optString("deeplink", "");
                    String gclid = json.optString("gclid", "");
                    double timestamp = json.optDouble("timestamp", 0.0D);
                    if (TextUtils.isEmpty(deepLink)) {
                        this.getStorage().getDebug().log("Deferred Deep Link is empty.");
                        return;
                    }

                    CacheHolder helper = this.getPackageHelper();
                    if (!TextUtils.isEmpty(deepLink)) {
                        // The link is accepted only if at least one activity can handle an
                        // ACTION_VIEW intent for it; otherwise the validation warning below is
                        // logged.
                        List<ResolveInfo> activities = helper.manager.context.getPackageManager()
                                .queryIntentActivities(new Intent("android.intent.action.VIEW", Uri.parse(deepLink)), 0);
                        if (activities != null && !activities.isEmpty()) {
                            Bundle params = new Bundle();
                            params.putString("gclid", gclid);
                            params.putString("_cis", "ddp");
                            // The campaign event is logged before persistence, so it is recorded
                            // even if the write below fails.
                            this.lifecycleTracker.logEvent("auto", "_cmp", params);
                            CacheHolder storeHelper = this.getPackageHelper();
                            if (!TextUtils.isEmpty(deepLink)) {
                                boolean committed;
                                try {
                                    SharedPreferences.Editor editor = storeHelper.manager.context
                                            .getSharedPreferences("google.analytics.deferred.deeplink.prefs", 0).edit();
                                    editor.putString("deeplink", deepLink);
                                    // The double is stored as its raw bit pattern, so a reader
                                    // must use Double.longBitsToDouble; for example, 1.5 is stored
                                    // as 0x3FF8000000000000.
                                    editor.putLong("timestamp", Double.doubleToRawLongBits(timestamp));
                                    // commit writes synchronously and returns success, which
                                    // decides whether the broadcast is sent; a RuntimeException
                                    // logs an error and sends nothing.
                                    committed = editor.commit();
                                } catch (RuntimeException e) {
                                    storeHelper.manager.getStorage().getError().logValue("Failed to persist Deferred Deep Link. exception", e);
                                    return;
                                }

                                if (committed) {
                                    Intent intent = new Intent("android.google.analytics.action.DEEPLINK_ACTION");
                                    storeHelper.manager.context.sendBroadcast(intent);
                                }
                            }
                            return;
                        }
                    }

                    this.getStorage().getWarning().logValues("Deferred Deep Link validation failed. gclid, deep link", gclid, deepLink);
                    return;
                } catch (JSONException e) {
                    this.getStorage().getError().logValue("Failed to parse the Deferred Deep Link response. exception", e);
                    return;
                }
            }

            this.getStorage().getDebug().log("Deferred Deep Link response empty.");
            return;
        }

        this.getStorage().getWarning().logValues("Network Request for Deferred Deep Link failed. response, exception", status, error);
    }

    /**
     * Unlike setUploadEnabled, this skips the executor check and only writes the volatile field.
     */
    public final void setDataCollectionEnabled(boolean enabled) {
        this.dataCollectionDefault = enabled;
    }

    @Pure
    public final RemoteService getRemoteService() {
        requireInitialized(this.remoteService);
        return this.remoteService;
    }

    @Pure
    public final PackageHelper getPackageHelper() {
        requireCreated(this.packageHelper);
        return this.packageHelper;
    }

    public final void setUploadEnabled(boolean enabled) {
        this.getOptions().execute();
        this.uploadEnabled = enabled;
    }

    public final boolean isMeasurementEnabled() {
        return getMeasurementDisabledReason() == 0;
    }

    /**
     * Requires a started executor. A default consent is chosen from several sources, applied at
     * firstOpenTime and passed to updateConsent. The remaining setup depends on
     * isMeasurementAllowed.
     */
    public final void initializeMeasurement(zzcl config) {
        this.getOptions().execute();
        ConsentSettings consent = this.getPreferences().getConsent();
        int source = consent.getSource();
        Boolean allowAdStorage = this.flagManager.getBooleanFlag("google_analytics_default_allow_ad_storage");
        Boolean allowAnalyticsStorage = this.flagManager.getBooleanFlag("google_analytics_default_allow_analytics_storage");
        ConsentSettings defaultConsent;
        // The explicit default flags are used only when at least one is present and
        // isSourceAtLeast(-10) returns true. In the resulting settings a missing flag stays null.
        if (allowAdStorage == null && allowAnalyticsStorage == null || !this.getPreferences().isSourceAtLeast(-10)) {
            // With an app id and a stored source of 0, 10, 30 or 40, an empty consent with source
            // -10 is applied right away. No default is then passed on to updateConsent.
            if (!TextUtils.isEmpty(this.getAppInfo().getAppId()) && (source == 0 || source == 30 || source == 10 || source == 30 || source == 30 || source == 40)) {
                this.getLifecycleTracker().setConsent(new ConsentSettings(null, null, -10), this.firstOpenTime);
                defaultConsent = null;
            } else if (TextUtils.isEmpty(this.getAppInfo().getAppId()) && config != null && config.c != null && this.getPreferences().isSourceAtLeast(30)) {
                defaultConsent = ConsentSettings.fromBundle(config.c, 30);
                if (!defaultConsent.hasAnyValue()) {
                    defaultConsent = null;
                }
            } else {
                defaultConsent = null;
            }
        } else {
            defaultConsent = new ConsentSettings(allowAdStorage, allowAnalyticsStorage, -10);
        }

        if (defaultConsent != null) {
            this.getLifecycleTracker().setConsent(defaultConsent, this.firstOpenTime);
            consent = defaultConsent;
        }

        this.getLifecycleTracker().updateConsent(consent);
        // A stored value of 0 means first open was never persisted; once it is set, later launches
        // keep the earlier time.
        if (this.getPreferences().firstOpen.get() == 0L) {
            this.getStorage().getVerbose().logValue("Persisting first open", this.firstOpenTime);
            this.getPreferences().firstOpen.set(this.firstOpenTime);
        }

        this.getLifecycleTracker().startupHandler.execute();
        // When measurement is not allowed, only diagnostics run, and only if measurement is
        // enabled. They name which permission or registration is missing.
        if (!this.isMeasurementAllowed()) {
            if (this.isMeasurementEnabled()) {
                if (!this.getPackageHelper().hasPermission("android.permission.INTERNET")) {
                    this.getStorage().getError().log("App is missing INTERNET permission");
                }

                if (!this.getPackageHelper().hasPermission("android.permission.ACCESS_NETWORK_STATE")) {
                    this.getStorage().getError().log("App is missing ACCESS_NETWORK_STATE permission");
                }

                if (!ReceiverHelper.getInstance(this.context).isEnabled() && !this.flagManager.isFeatureOff()) {
                    if (!PackageHelper.isReceiverRegistered(this.context)) {
                        this.getStorage().getError().log("AppMeasurementReceiver not registered/enabled");
                    }

                    if (!PackageHelper.isServiceRegistered(this.context, false)) {
                        this.getStorage().getError().log("AppMeasurementService not registered/enabled");
                    }
                }

                this.getStorage().getError().log("Uploading is not possible. App measurement disabled");
            }
        } else {
            if (!TextUtils.isEmpty(this.getAppInfo().getAppId()) || !TextUtils.isEmpty(this.getAppInfo().getAppInstanceId())) {
                PackageHelper helper = this.getPackageHelper();
                String currentAppId = this.getAppInfo().getAppId();
                PreferenceStore storedPrefs = this.getPreferences();
                storedPrefs.execute();
                String storedAppId = storedPrefs.getPrefs().getString("gmp_app_id", null);
                String currentAdmobAppId = this.getAppInfo().getAppInstanceId();
                PreferenceStore admobPrefs = this.getPreferences();
                admobPrefs.execute();
                // A changed app id clears all preferences but carries the stored data-collection
                // default over. It also clears the uploader, resets first open to this launch and
                // clears consentSource.
                if (helper.hasAppIdChanged(currentAppId, storedAppId, currentAdmobAppId, admobPrefs.getPrefs().getString("admob_app_id", null))) {
                    this.getStorage().getInfo().log("Rechecking which service to use due to a GMP App Id change");
                    PreferenceStore resetPrefs = this.getPreferences();
                    resetPrefs.execute();
                    Boolean storedDefault = resetPrefs.getDataCollectionDefault();
                    SharedPreferences.Editor editor = resetPrefs.getPrefs().edit();
                    editor.clear();
                    editor.apply();
                    if (storedDefault != null) {
                        resetPrefs.setDataCollectionDefault(storedDefault);
                    }

                    getUploader().clearAll();
                    remoteService.getAppSource();
                    remoteService.getAppVersion();
                    this.getPreferences().firstOpen.set(this.firstOpenTime);
                    this.getPreferences().consentSource.set(null);
                }

                // The current ids are written on each run so the next launch compares against
                // them; apply writes asynchronously.
                PreferenceStore prefs = this.getPreferences();
                String appId = this.getAppInfo().getAppId();
                prefs.execute();
                SharedPreferences.Editor editor = prefs.getPrefs().edit();
                editor.putString("gmp_app_id", appId);
                editor.apply();
                prefs = this.getPreferences();
                String admobAppId = this.getAppInfo().getAppInstanceId();
                prefs.execute();
                editor = prefs.getPrefs().edit();
                editor.putString("admob_app_id", admobAppId);
                editor.apply();
            }

            // consentSource is cleared unless the stored consent has a new denial for
            // ANALYTICS_STORAGE.
            if (!this.getPreferences().getConsent().hasAnyNewDenial(zzha.ANALYTICS_STORAGE)) {
                this.getPreferences().consentSource.set(null);
            }

            this.getLifecycleTracker().setFlag(this.getPreferences().consentSource.get());
            Features.load();
            if (this.flagManager.isFeatureEnabled(null, FlagConstants.REMOTE_CONFIG_ROLLOUT_CHECK)) {
                CacheHolder helper = this.getPackageHelper();
                // The lookup only tests whether the class is on the class path. If it is missing,
                // a non-empty stored remoteConfig value is cleared with a warning.
                try {
                    helper.manager.context.getClassLoader().loadClass("com.google.firebase.remoteconfig.FirebaseRemoteConfig");
                } catch (ClassNotFoundException e) {
                    if (!TextUtils.isEmpty(this.getPreferences().remoteConfig.get())) {
                        this.getStorage().getWarning().log("Remote config removed with active feature rollouts");
                        this.getPreferences().remoteConfig.set(null);
                    }
                }
            }

            if (!TextUtils.isEmpty(this.getAppInfo().getAppId()) || !TextUtils.isEmpty(this.getAppInfo().getAppInstanceId())) {
                boolean isMeasurementEnabled = this.isMeasurementEnabled();
                // The deferred flag is set to the inverse of isMeasurementEnabled. This happens
                // only when preferences do not disable data collection and the flag manager's flag
                // is not set.
                if (!this.getPreferences().isDataCollectionDisabled() && !this.flagManager.isFlagSet()) {
                    this.getPreferences().setDeferred(!isMeasurementEnabled);
                }

                if (isMeasurementEnabled) {
                    this.getLifecycleTracker().startSession();
                }

                this.getConfigHelper().deferredFlag.get();
                this.getRemoteService().fetchConfig(new AtomicReference<>());
                this.getRemoteService().execute(this.getPreferences().dataCollectionCheck.get());
            }
        }

        // Runs on both branches, so the check is marked done even when measurement is not allowed.
        this.getPreferences().consentCheck.set(true);
    }

    @Pure
    public final ConfigHelper getConfigHelper() {
        requireInitialized(this.configHelper);
        return this.configHelper;
    }

    @Override
    @Pure
    public final TaskExecutor getOptions() {
        // Overrides the ServiceComponent accessor and throws until the task executor has started.
        requireStarted(this.taskExecutor);
        return this.taskExecutor;
    }

    /**
     * Returns false when dataCollectionDefault is null, so an unset default counts as off.
     */
    public final boolean isEventCollectorReady() {
        Boolean defaultEnabled = this.dataCollectionDefault;
        boolean enabled = false;
        if (defaultEnabled != null) {
            enabled = this.dataCollectionDefault;
        }

        return enabled;
    }

    @Pure
    public final EventCollector getEventCollector() {
        requireInitialized(this.eventCollector);
        return this.eventCollector;
    }

    /**
     * Overrides the ServiceComponent accessor; throws until the logger has started. Use
     * getLoggerIfReady where that may not yet be true.
     */
    @Override
    @Pure
    public final LogSanitizer getStorage() {
        requireStarted(this.logger);
        return this.logger;
    }

    /**
     * Returns the event batcher, which is null until initialize runs, so calls made earlier throw.
     */
    @Pure
    public final EventBatcher getFlagManager() {
        requireStarted(this.eventBatcher);
        return this.eventBatcher;
    }

    @Pure
    public final AppInfo getAppInfo() {
        requireInitialized(this.appInfo);
        return this.appInfo;
    }

    @Pure
    public final Uploader getUploader() {
        requireInitialized(this.uploader);
        return this.uploader;
    }

    /**
     * Same executor check as setUploadEnabled, then a read of the volatile flag.
     */
    public final boolean isUploadEnabled() {
        this.getOptions().execute();
        return this.uploadEnabled;
    }

    @Pure
    public final boolean hasNoAppId() {
        return TextUtils.isEmpty(this.appId);
    }

    /**
     * Throws before initialize completes. A fresh check needs both permissions, plus an enabled
     * ReceiverHelper, the feature switched off, or a registered receiver and service. A valid app
     * id or a non-empty instance id must also be present.
     */
    public final boolean isMeasurementAllowed() {
        if (!this.initialized) {
            throw new IllegalStateException("AppMeasurement is not initialized");
        } else {
            this.getOptions().execute();
            Boolean cached = this.uploadable;
            // A negative result is rechecked at most once per second; a positive one is kept
            if (cached == null || this.lastCheckTime == 0L || !cached && Math.abs(this.clock.elapsedRealtime() - this.lastCheckTime) > 1000L) {
                this.lastCheckTime = this.clock.elapsedRealtime();
                boolean hasInternet = this.getPackageHelper().hasPermission("android.permission.INTERNET");
                boolean allowed = hasInternet
                        && this.getPackageHelper().hasPermission("android.permission.ACCESS_NETWORK_STATE")
                        && (ReceiverHelper.getInstance(this.context).isEnabled()
                        || this.flagManager.isFeatureOff()
                        || PackageHelper.isReceiverRegistered(this.context) && PackageHelper.isServiceRegistered(this.context, false));
                this.uploadable = allowed;
                if (allowed) {
                    // Permissions alone are not enough; a true result is replaced by the app-id
                    // check.
                    this.uploadable = this.getPackageHelper().isValidAppId(this.getAppInfo().getAppId(), this.getAppInfo().getAppInstanceId())
                            || !TextUtils.isEmpty(this.getAppInfo().getAppInstanceId());
                }
            }

            return this.uploadable;
        }
    }

    @Pure
    public final NetworkManager getNetworkManager() {
        requireStarted(this.networkManager);
        return this.networkManager;
    }

    @Pure
    public final LifecycleTracker getLifecycleTracker() {
        requireInitialized(this.lifecycleTracker);
        return this.lifecycleTracker;
    }

    /**
     * Called as components finish their init step; atomic because they may run on different
     * threads, unlike componentCount.
     */
    public final void registerComponent() {
        this.initializedComponents.incrementAndGet();
    }

    @Pure
    public final EventHandler getEventHandler() {
        // Checks only for null, since EventHandler has no init step in the constructor.
        EventHandler handler = this.eventHandler;
        if (handler != null) {
            return handler;
        } else {
            throw new IllegalStateException("Component not created");
        }
    }

    @Pure
    public final PreferenceStore getPreferences() {
        requireCreated(this.preferences);
        return this.preferences;
    }

    @Override
    @Pure
    public final clockInterfaceHolder getExecutors() {
        // Overrides the ServiceComponent accessor but returns the clock, not an executor.
        return this.clock;
    }

    @Pure
    public final String getAppId() {
        return this.appId;
    }

    @Pure
    public final BooleanValue getFlagManagerSettings() {
        return this.flagManager;
    }

    /**
     * Returns null instead of throwing when the logger is missing or not started, for code that
     * may run before startup ends.
     */
    public final LogSanitizer getLoggerIfReady() {
        LogSanitizer sanitizer = this.logger;
        return sanitizer != null && sanitizer.isStarted() ? sanitizer : null;
    }

    @Override
    @Pure
    public final MainThreadChecker getLogger() {
        return this.appSettings;
    }

    /**
     * Plain increment with no synchronization, unlike initializedComponents.
     */
    public final void incrementComponentCount() {
        ++this.componentCount;
    }

    @Pure
    public final boolean isCollectionEnabled() {
        return this.collectionEnabled;
    }

    @Pure
    public final String getAppVersion() {
        return this.appVersion;
    }

    @Pure
    public final String getAppSource() {
        return this.appSource;
    }

    @Pure
    public final TaskRunner getTaskRunner() {
        return this.taskRunner;
    }

    @SideEffectFree
    public final TaskExecutor getWorkerExecutor() {
        return this.taskExecutor;
    }

    @Override
    @Pure
    public final Context getContext() {
        return this.context;
    }

    @Pure
    public final String getInstallerPackage() {
        return this.installerPackage;
    }
}
