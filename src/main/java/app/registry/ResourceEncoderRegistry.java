/*
 * Maps data classes to resource encoders in a list synchronized on the registry, and returns the
 * encoder of the first registered entry whose class is the requested class or a supertype of it.
 */
package app.registry;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.load.ResourceEncoder;

public class ResourceEncoderRegistry {

    /**
     * 注册表条目 (Registry entry)
     * <p>
     * 每个条目包含一个数据类型到编码器的映射
     * Each entry maps a data class to its encoder
     *
     * @param <T> 数据类型 (data type)
     */
    public static final class Entry<T> {
        public final Class<T> dataClass;
        public final ResourceEncoder<T> encoder;

        public Entry(Class<T> dataClass, ResourceEncoder<T> encoder) {
            this.dataClass = dataClass;
            this.encoder = encoder;
        }

        /**
         * True when clazz is dataClass or a subtype of it; an entry for Object, for example,
         * handles every class.
         */
        public boolean handles(Class<?> clazz) {
            return dataClass.isAssignableFrom(clazz);
        }
    }

    public final List<Entry<?>> entries = new ArrayList<>();

    public synchronized <Z> void register(
            Class<Z> dataClass, ResourceEncoder<Z> encoder) {
        entries.add(new Entry<Z>(dataClass, encoder));
    }

    public synchronized <Z> ResourceEncoder<Z> getEncoder(
            Class<Z> dataClass) {
        final int entriesSize = entries.size();
        // The first match in registration order wins, so an earlier broad entry shadows later
        // narrower ones; null means no entry matched.
        for (int i = 0; i < entriesSize; i++) {
            @SuppressWarnings("unchecked") Entry<Z> entry = (Entry<Z>) entries.get(i);
            if (entry.handles(dataClass)) {
                return entry.encoder;
            }
        }

        return null;
    }
}
