/*
 * Holds the process-wide Provider, which starts as DEFAULT_PROVIDER.
 */
package app.measurement2;

public final class GlobalSettings {
    public static final Provider DEFAULT_PROVIDER = new DefaultProvider(null);
    /**
     * Volatile, so a provider swapped in on one thread is seen by readers on others.
     */
    public static volatile Provider provider = DEFAULT_PROVIDER;

    public static Provider getProvider() {
        return provider;
    }
}
