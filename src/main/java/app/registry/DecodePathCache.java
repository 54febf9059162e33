/*
 * Caches lists of classes keyed by a triple of data, resource and transcode classes, in a map
 * guarded by synchronizing on the map itself. Each lookup takes the one spare key from an atomic
 * holder, fills it in, reads under the lock and hands the key back, so a lookup allocates only
 * when the spare is already taken.
 */
package app.registry;

import androidx.collection.ArrayMap;

import com.bumptech.glide.util.MultiClassKey;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class DecodePathCache {
    public final AtomicReference<MultiClassKey> keyHolder = new AtomicReference<>();
    public final ArrayMap<MultiClassKey, List<Class<?>>> cache =
            new ArrayMap<>();

    public void put(
            Class<?> dataClass, Class<?> resourceClass,
            Class<?> transcodeClass, List<Class<?>> decodePaths) {
        synchronized (cache) {
            cache.put(new MultiClassKey(dataClass, resourceClass,
                            transcodeClass),
                    decodePaths);
        }
    }

    public List<Class<?>> get(
            Class<?> dataClass, Class<?> resourceClass, Class<?> transcodeClass) {
        MultiClassKey key = keyHolder.getAndSet(null);
        if (key == null) {
            key = new MultiClassKey(dataClass, resourceClass, transcodeClass);
        } else {
            key.set(dataClass, resourceClass, transcodeClass);
        }
        final List<Class<?>> result;
        synchronized (cache) {
            result = cache.get(key);
        }
        // Putting the key back cannot change a stored entry, because put always stores a freshly
        // built key and this one is never placed in the map.
        keyHolder.set(key);
        return result;
    }
}
