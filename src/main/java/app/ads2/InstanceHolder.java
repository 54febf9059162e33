/*
 * Exposes one SharedModule, created once at class load, through a static getter.
 */
package app.ads2;

public final class InstanceHolder {
    public static final SharedModule INSTANCE = new SharedModule();

    public static SharedModule getInstance() {
        return INSTANCE;
    }
}
