/*
 * Clears the owner's measurement cache, but only when that cache contains the given app name.
 */
package app.measurement;

public final class CacheClearTask implements Runnable {
    public final CacheManager owner;
    public final String appName;

    public CacheClearTask(CacheManager cacheManager, String appName) {
        this.owner = cacheManager;
        this.appName = appName;
    }

    @Override
    public final void run() {
        MeasurementComponent component = this.owner;
        String name = this.appName;
        // When the name is absent nothing happens; when it is present, clear() is called with no
        // argument rather than with the name.
        if (component.measurement.getCache().contains(name)) {
            component.measurement.getCache().clear();
        }
    }
}
