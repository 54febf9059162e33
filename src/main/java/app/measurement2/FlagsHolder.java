/*
 * Singleton supplier of FeatureFlags built from DefaultFeatureFlags. The constructor passes a
 * DefaultFeatureFlags through two qbxsmfdq_2 calls and keeps the resulting supplier. The static
 * helpers all read through INSTANCE.get().
 */
package app.measurement2;

import com.google.android.gms.internal.measurement.qbxsmfdq_2;

public final class FlagsHolder implements Supplier {

    public static final FlagsHolder INSTANCE = new FlagsHolder();
    public final Supplier flags;

    public FlagsHolder() {
        Supplier supplier = qbxsmfdq_2.qbxsdq(new DefaultFeatureFlags());
        flags = qbxsmfdq_2.qbxsmfdq(supplier);
    }

    public static boolean isEnabled() {
        return INSTANCE.get().isEnabled();
    }

    public static boolean isTrusted() {
        return INSTANCE.get().isTrusted();
    }

    /**
     * Calls touch on the current flags and then returns true in every case.
     */
    public static boolean touch() {
        INSTANCE.get().touch();
        return true;
    }

    @Override
    public final FeatureFlags get() {
        return (FeatureFlags) flags.get();
    }

}
