/*
 * Defines three base-36 key strings, a shared bundler and an EMPTY instance, all set once in the
 * static block. Instances keep no builder data, because the constructor ignores its argument and
 * both fields are fixed at null.
 */
package app.ads2;

import android.net.Uri;

public final class ConfigKeys {
    public static final String KEY_ID;
    public static final String KEY_NAME;

    public static final Bundler BUNDLER;

    public static final String KEY_TYPE;
    public static final ConfigKeys EMPTY;

    /**
     * Declared final with a null initializer, so this is null in every instance.
     */
    public final String mediaId = null;

    public final Uri uri = null;

    static {
        ConfigKeysBuilder builder = new ConfigKeysBuilder();
        EMPTY = new ConfigKeys(builder);
        // Base-36 text of 0, 1 and 2 is "0", "1" and "2", so the three keys are those
        // single-character strings.
        KEY_ID = Integer.toString(0, 36);
        KEY_NAME = Integer.toString(1, 36);
        KEY_TYPE = Integer.toString(2, 36);
        // Assigned after EMPTY is built, so EMPTY's constructor must not read BUNDLER.
        BUNDLER = BundlerRegistry.configKeys;
    }

    public ConfigKeys(ConfigKeysBuilder builder) {}

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ConfigKeys)) {
            return false;
        }
        ConfigKeys keys = (ConfigKeys)o;
        return EqualityUtil.areEqual(null, null) && EqualityUtil.areEqual(null, null);
    }

    @Override
    public final int hashCode() {
        return 0;
    }
}
