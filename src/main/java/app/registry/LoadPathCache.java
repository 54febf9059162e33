/*
 * Caches load paths keyed by a triple of data, resource and transcode classes, in a map guarded by
 * synchronizing on that map. A null load path is stored as a shared sentinel, so a cached "no
 * path" differs from an absent entry: get returns null only when nothing was put, and callers test
 * for the sentinel with isEmptyPath. Lookups borrow a reusable key through getKey and return it to
 * the holder after the read.
 */
package app.registry;

import androidx.collection.ArrayMap;

import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;

import com.bumptech.glide.util.MultiClassKey;

import com.bumptech.glide.load.resource.transcode.UnitTranscoder;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public class LoadPathCache {
    // Stored in place of a null load path
    public static final LoadPath<?, ?, ?> EMPTY_LOAD_PATH =
            new LoadPath<Object, Object, Object>(Object.class, Object.class, Object.class,
                    Collections.singletonList(
                            new DecodePath<>(Object.class, Object.class, Object.class,
                                    Collections.emptyList(),
                                    new UnitTranscoder<java.lang.Object>(),
                                    null)),
                    null);
    public final ArrayMap<MultiClassKey, LoadPath<?, ?, ?>> loadPaths =
            new ArrayMap<>();
    public final AtomicReference<MultiClassKey> keyHolder = new AtomicReference<>();

    @SuppressWarnings("unchecked")
    public boolean isEmptyPath(LoadPath<?, ?, ?> path) {
        // Compares against the sentinel by equals, so a null argument, meaning nothing was cached,
        // gives false rather than true.
        return EMPTY_LOAD_PATH.equals(path);
    }

    @SuppressWarnings("unchecked")
    public void put(Class<?> dataClass, Class<?> resourceClass, Class<?> transcodeClass,
                    LoadPath<?, ?, ?> loadPath) {
        synchronized (loadPaths) {
            loadPaths.put(new MultiClassKey(dataClass, resourceClass,
                            transcodeClass),
                    loadPath == null ? EMPTY_LOAD_PATH : loadPath);
        }
    }

    // Reuses the last released key instead of allocating a new one
    public final MultiClassKey getKey(Class<?> dataClass, Class<?> resourceClass,
                                      Class<?> transcodeClass) {
        // getAndSet(null) empties the holder, so two concurrent lookups never share one key: the
        // second finds null and allocates its own.
        MultiClassKey key = keyHolder.getAndSet(null);
        if (key == null) {
            key = new MultiClassKey();
        }
        key.set(dataClass, resourceClass, transcodeClass);
        return key;
    }

    @SuppressWarnings("unchecked")
    public <Data, TResource, Transcode> LoadPath<Data, TResource, Transcode> get(
            Class<Data> dataClass, Class<TResource> resourceClass, Class<Transcode> transcodeClass) {
        MultiClassKey key = getKey(dataClass, resourceClass, transcodeClass);

        LoadPath<Data, TResource, Transcode> result;

        synchronized (loadPaths) {
            result = (LoadPath<Data, TResource, Transcode>) loadPaths.get(key);
        }

        // The key goes back only after the read under the lock has finished; when two lookups
        // overlap, the last to finish leaves its key here.
        keyHolder.set(key);

        return result;
    }
}
