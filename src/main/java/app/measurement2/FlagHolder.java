/*
 * Wraps a FlagFactory supplier through two qbxsmfdq_2 calls and exposes two static flag checks
 * read from the FlagAccessor that INSTANCE supplies.
 */
package app.measurement2;

import com.google.android.gms.internal.measurement.qbxsmfdq_2;

public final class FlagHolder implements Supplier {
    public static final FlagHolder INSTANCE = new FlagHolder();
    public final Supplier flags;

    public FlagHolder() {
        Supplier factory = qbxsmfdq_2.qbxsdq(new FlagFactory());
        this.flags = qbxsmfdq_2.qbxsmfdq(factory);
    }

    public static boolean isSecondEnabled() {
        return INSTANCE.get().getFlagValue();
    }

    public static boolean isFirstEnabled() {
        return INSTANCE.get().isEnabledFlag();
    }

    @Override
    public final FlagAccessor get() {
        // Casts whatever the wrapped supplier returns to FlagAccessor.
        return (FlagAccessor) this.flags.get();
    }
}
