/*
 * Lazily supplies a shared FlagConfig: the constructor passes a new FlagSource through two
 * qbxsmfdq_2 calls and keeps the result as delegate. The static isEnabled and refresh methods both
 * reach that config through INSTANCE.get().
 */
package app.measurement2;

import com.google.android.gms.internal.measurement.qbxsmfdq_2;

public final class FeatureFlags implements Supplier {
    public static final FeatureFlags INSTANCE = new FeatureFlags();
    public final Supplier delegate;

    public FeatureFlags() {
        Supplier supplier = qbxsmfdq_2.qbxsdq(new FlagSource());
        this.delegate = qbxsmfdq_2.qbxsmfdq(supplier);
    }

    public static boolean isEnabled() {
        return INSTANCE.get().isEnabled();
    }

    /**
     * Runs evaluate on the current config and reports true whenever evaluate returns without
     * throwing.
     */
    public static boolean refresh() {
        INSTANCE.get().evaluate();
        return true;
    }

    @Override
    public final FlagConfig get() {
        return (FlagConfig) this.delegate.get();
    }
}
