/*
 * Groups ResourceDecoder entries into buckets under string keys and keeps a separate ordering of
 * those keys, so lookups walk the buckets in that order and each bucket's entries in registration
 * order. register creates a bucket on first use through getEntries, which also appends an unseen
 * key to the end of the order; setKeyOrder moves chosen keys to the front. Lookups return every
 * decoder, or each distinct resource class, whose entry accepts the data class and produces a type
 * assignable to the requested resource class. Every method synchronizes on the registry.
 */
package app.registry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.bumptech.glide.load.ResourceDecoder;

public class TranscoderRegistry {
    public final List<String> orderedKeys = new ArrayList<>();
    public final Map<String, List<Entry<?, ?>>>
            entriesByKey = new HashMap<>();

    // The given keys come first in their order; known keys missing from the list follow in their old order.
    public synchronized void setKeyOrder(List<String> keys) {
        // The old order is copied before clearing, because the second loop needs it to re-append
        // keys that the argument leaves out.
        List<String> previousKeys = new ArrayList<>(orderedKeys);
        orderedKeys.clear();
        for (String key : keys) {
            orderedKeys.add(key);
        }
        for (String key : previousKeys) {
            if (!keys.contains(key)) {
                // With old order [a, b, c] and keys [c, x], the result is [c, x, a, b]; x is kept
                // even though no bucket exists for it yet.
                orderedKeys.add(key);
            }
        }
    }

    public final synchronized List<Entry<?, ?>> getEntries(String key) {
        // An unseen key is appended to the end of the order, so buckets first used through
        // register are searched after those already ordered.
        if (!orderedKeys.contains(key)) {
            orderedKeys.add(key);
        }
        List entries = entriesByKey.get(key);
        if (entries == null) {
            entries = new ArrayList();
            entriesByKey.put(key, entries);
        }
        return entries;
    }

    public synchronized <T, R> List<Class<R>> getResourceClasses(
            Class<T> dataClass, Class<R> resourceClass) {
        List<Class<R>> result = new ArrayList<>();
        for (String key : orderedKeys) {
            List entries = entriesByKey.get(key);
            // A key named only through setKeyOrder has no bucket yet, so here it is skipped rather
            // than created.
            if (entries == null) {
                continue;
            }
            for (Entry<?, ?> rawEntry : (List<Entry<?, ?>>) entries) {
                Entry entry = rawEntry;
                if (entry.matches(dataClass, resourceClass)) {
                    // Deduplicated by equality, so a resource class produced by several decoders
                    // is listed once, at the position of its first match.
                    if (!result.contains(entry.resourceClass)) {
                        result.add(entry.resourceClass);
                    }
                }
            }
        }
        return result;
    }

    public synchronized <T, R> List<ResourceDecoder<T, R>> getTranscoders(
            Class<T> dataClass, Class<R> resourceClass) {
        List<ResourceDecoder<T, R>> result = new ArrayList<>();
        for (String key : orderedKeys) {
            List<Entry<?, ?>> entries = entriesByKey.get(key);
            if (entries == null) {
                continue;
            }
            for (Entry<?, ?> entry : entries) {
                if (entry.matches(dataClass, resourceClass)) {
                    result.add((ResourceDecoder<T, R>) entry.transcoder);
                }
            }
        }
        return result;
    }

    public synchronized <T, R> void register(String key, ResourceDecoder<T, R> transcoder,
                                             Class<T> dataClass, Class<R> resourceClass) {
        getEntries(key).add(new Entry<>(dataClass, resourceClass, transcoder));
    }

    public static class Entry<T, R> {
        public final Class<T> dataClass;
        public final Class<R> resourceClass;
        public final ResourceDecoder<T, R> transcoder;

        public Entry(Class<T> dataClass, Class<R> resourceClass, ResourceDecoder<T, R> transcoder) {
            this.dataClass = dataClass;
            this.resourceClass = resourceClass;
            this.transcoder = transcoder;
        }

        public boolean matches(Class<?> dataClass, Class<?> resourceClass) {
            // The data side accepts subtypes and the resource side accepts supertypes: an entry
            // from InputStream to Bitmap matches data FileInputStream with resource Object, but
            // not resource Drawable.
            return this.dataClass.isAssignableFrom(dataClass)
                    && resourceClass.isAssignableFrom(this.resourceClass);
        }
    }
}
