/*
 * An empty subclass of lfg_2 that adds only a public no-argument constructor.
 */
package app.ads2;

public class LegacyBaseHolder extends com.google.android.gms.internal.ads.lfg_2 {
    public LegacyBaseHolder() {
    }
}
