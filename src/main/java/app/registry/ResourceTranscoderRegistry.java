/*
 * Keeps Encoder instances per data class in a list synchronized on the registry: register appends
 * an entry, and getTranscoder scans in insertion order, returning the first entry whose class is
 * the requested class or a supertype, or null.
 */
package app.registry;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.load.Encoder;

public class ResourceTranscoderRegistry {

    public static final class Entry<T> {
        public final Class<T> dataClass;
        public final Encoder<T> transcoder;

        public Entry(Class<T> dataClass, Encoder<T> transcoder) {
            this.dataClass = dataClass;
            this.transcoder = transcoder;
        }

        public boolean handles(Class<?> clazz) {
            return dataClass.isAssignableFrom(clazz);
        }
    }

    public final List<Entry<?>> entries = new ArrayList<>();

    public synchronized <T> Encoder<T> getTranscoder(Class<T> dataClass) {
        // Both methods lock the registry, so a scan never runs during a registration.
        for (Entry<?> entry : entries) {
            if (entry.handles(dataClass)) {
                return (Encoder<T>) entry.transcoder;
            }
        }

        return null;
    }

    public synchronized <T> void register(
            Class<T> dataClass, Encoder<T> transcoder) {
        entries.add(new Entry<>(dataClass, transcoder));
    }
}
