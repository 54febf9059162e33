/*
 * Assembles an AdMonitor from injected parts on each get call. Context and session tracker come
 * from their suppliers' get methods. Version info is read by casting the version supplier itself
 * to VersionInfoProvider, not by calling get. The monitor's executor is always the shared
 * background executor.
 */
package app.ads2;

import android.content.Context;

import com.google.android.gms.internal.ads.zzbzx;

public final class MonitorFactory implements InstanceFactory {
    public final InstanceProvider clockSupplier;
    public final InstanceProvider contextSupplier;
    public final InstanceProvider sessionSupplier;
    public final InstanceProvider versionSupplier;

    public MonitorFactory(InstanceProvider contextSupplier, InstanceProvider versionSupplier, InstanceProvider sessionSupplier, InstanceProvider clockSupplier) {
        this.contextSupplier = contextSupplier;
        this.versionSupplier = versionSupplier;
        this.sessionSupplier = sessionSupplier;
        this.clockSupplier = clockSupplier;
    }

    @Override
    public final Object get() {
        Context context = (Context) this.contextSupplier.get();
        // The supplier object itself must implement VersionInfoProvider, or this cast fails.
        zzbzx versionInfo = ((VersionInfoProvider) this.versionSupplier).getVersionInfo();
        SessionTracker tracker = (SessionTracker) this.sessionSupplier.get();
        ListeningExecutor executor = ExecutorPools.backgroundExecutor;
        // Checks the shared executor before it is handed to the monitor.
        Checks.checkNotNull(executor);
        return new AdMonitor(context, versionInfo, tracker, executor);
    }
}
