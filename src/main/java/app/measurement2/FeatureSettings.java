/*
 * Exposes a shared ServiceState through the static INSTANCE, whose supplier wraps a new
 * ServiceStateSupplier first with qbxsmfdq_2.qbxsdq and then with qbxsmfdq_2.qbxsmfdq; each static
 * helper fetches the state through get() and reads one of its flags.
 */
package app.measurement2;

import com.google.android.gms.internal.measurement.qbxsmfdq_2;

public final class FeatureSettings implements Supplier<ServiceState> {
    public static final FeatureSettings INSTANCE = new FeatureSettings();
    public final Supplier<ServiceState> service = qbxsmfdq_2.qbxsmfdq(qbxsmfdq_2.qbxsdq(new ServiceStateSupplier()));

    public FeatureSettings() {
    }

    @Override
    public final ServiceState get() {
        return (ServiceState) this.service.get();
    }

    public static boolean isRemoteEnabled() {
        return ((ServiceState) INSTANCE.get()).isPaused();
    }

    public static boolean isLocalEnabled() {
        return ((ServiceState) INSTANCE.get()).isActive();
    }

    public static boolean forceEnable() {
        ((ServiceState) INSTANCE.get()).isReady();
        return true;
    }
}
