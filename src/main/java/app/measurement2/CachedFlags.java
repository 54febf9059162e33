/*
 * Process-wide flag snapshot supplier built from FlagSupplier and wrapped by two helper calls.
 * isEnabled reads through the shared INSTANCE on every call.
 */
package app.measurement2;

import com.google.android.gms.internal.measurement.qbxsmfdq_2;

public final class CachedFlags implements Supplier {
    public static final CachedFlags INSTANCE = new CachedFlags();

    public final Supplier supplier;

    public CachedFlags() {
        Supplier instanceSupplier = qbxsmfdq_2.qbxsdq(new FlagSupplier());
        this.supplier = qbxsmfdq_2.qbxsmfdq(instanceSupplier);
    }

    public static boolean isEnabled() {
        return INSTANCE.get().isEnabled();
    }

    @Override
    public final FlagSnapshot get() {
        return (FlagSnapshot) this.supplier.get();
    }
}
