/*
 * Lazily cached long stored in SharedPreferences under one key. The first getValue reads the
 * preference, falling back to the default, and marks it loaded; later calls return the cached
 * value. setValue writes the preference and updates the cache.
 */
package app.measurement;

import android.content.SharedPreferences;

public final class PersistedLong {
    public boolean loaded;
    public long cachedValue;
    public final PreferenceStore prefs;
    public final String key;
    public final long defaultValue;

    public PersistedLong(PreferenceStore prefs, String key, long defaultValue) {
        this.prefs = prefs;
        y5.lO_2.O0(key);
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public final void setValue(long value) {
        SharedPreferences.Editor editor = this.prefs.getSharedPreferences().edit();
        editor.putLong(this.key, value);
        // apply commits the write in the background, while the cache takes the new value right
        // away.
        editor.apply();
        this.cachedValue = value;
    }

    public final long getValue() {
        if (!this.loaded) {
            this.loaded = true;
            // The default is used only when the key is absent from the preferences.
            this.cachedValue = this.prefs.getSharedPreferences().getLong(this.key, this.defaultValue);
        }
        return this.cachedValue;
    }
}
