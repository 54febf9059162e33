/*
 * Caches one string preference under a non-empty key, checked in the constructor. getCachedValue
 * reads the store only on its first call, and the loaded flag means a stored null is cached too,
 * while setCachedValue writes through to the store and then updates the cache.
 */
package app.measurement;

import android.content.SharedPreferences;

import app.service.Preconditions;

public final class LazyStringPreference {
    public final PreferenceStore store;
    public final String key;
    public boolean loaded;
    public String cachedValue;

    public LazyStringPreference(PreferenceStore store, String key, String defaultValue) {
        this.store = store;
        Preconditions.checkNotEmpty(key);
        this.key = key;
    }

    public final void setCachedValue(String value) {
        SharedPreferences.Editor editor = store.getPreferences().edit();
        editor.putString(key, value);
        editor.apply();
        // Because loaded is not set here, a first get after a set still reads the store once, and
        // that read returns the value just applied.
        cachedValue = value;
    }

    public final String getCachedValue() {
        if (!loaded) {
            loaded = true;
            cachedValue = store.getPreferences().getString(key, null);
        }
        return cachedValue;
    }
}
