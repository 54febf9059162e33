/*
 * Holds one named configuration flag and resolves its value in getFlagValue. A non-null override
 * wins. With no ServiceHolder instance the default is returned. On the main thread the call
 * returns the value stored by the last worker refresh, or the default if none is stored. On other
 * threads it first refreshes the stored workerValue of every flag from FlagConstants.getAll(),
 * then reads this flag's supplier directly and falls back to the default on either exception.
 */
package app.measurement;

import java.util.List;

public final class ConfigFlag {
    /**
     * A single lock shared by all flags; it guards workerValue writes and the main-thread read.
     */
    public static final Object SYNC_LOCK = new Object();
    public final Object defaultValue;
    public final String flagName;
    public final Object fallbackValue;
    public final Supplier valueSupplier;
    /**
     * Written only by a refresh in getFlagValue; it stays null until then, and null is read as the
     * default.
     */
    public volatile Object workerValue = null;
    public final Object lock = new Object();
    public volatile Object cachedValue = null;

    public ConfigFlag(String flagName, Object defaultValue, Object fallbackValue, Supplier valueSupplier, FlagSource source) {
        this.flagName = flagName;
        this.defaultValue = defaultValue;
        this.fallbackValue = fallbackValue;
        this.valueSupplier = valueSupplier;
    }

    public final String getFlagName() {
        return this.flagName;
    }

    public final Object getFlagValue(Object overrideValue) {
        // Waits until no other thread holds the lock.
        synchronized (this.lock) {
        }
        if (overrideValue != null) {
            return overrideValue;
        }
        if (ServiceHolder.instance == null) {
            return this.defaultValue;
        }
        synchronized (SYNC_LOCK) {
            if (MainThreadChecker.isMainThread()) {
                return this.workerValue == null ? this.defaultValue : this.workerValue;
            }
        }
        // Refreshes the stored values of all flags.
        try {
            // A supplier that throws IllegalStateException stores null for its flag, which the
            // main-thread path then reads as the default. A SecurityException ends the whole loop
            // and leaves the remaining flags unchanged.
            for (ConfigFlag configFlag : (List<ConfigFlag>) FlagConstants.getAll()) {
                if (MainThreadChecker.isMainThread()) {
                    throw new IllegalStateException("Refreshing flag cache must be done on a worker thread.");
                }
                Object value = null;
                try {
                    Supplier supplier = configFlag.valueSupplier;
                    if (supplier != null) {
                        value = supplier.get();
                    }
                } catch (IllegalStateException ignored) {
                }
                synchronized (SYNC_LOCK) {
                    configFlag.workerValue = value;
                }
            }
        } catch (SecurityException ignored) {
        }
        Supplier supplier = this.valueSupplier;
        if (supplier == null) {
            return this.defaultValue;
        }
        try {
            return supplier.get();
        } catch (SecurityException ignored) {
            return this.defaultValue;
        } catch (IllegalStateException ignored) {
            return this.defaultValue;
        }
    }
}
