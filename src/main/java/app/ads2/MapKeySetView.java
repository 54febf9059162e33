/*
 * Provides a read-only set view of a map's keys. Membership, emptiness and size are asked of the
 * backing map on each call, so the view follows later changes to the map.
 */
package app.ads2;

import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

import javax.annotation.CheckForNull;

public class MapKeySetView extends AbstractSetView {
    public final Map map;

    public MapKeySetView(Map map) {
        // A null map fails here with NullPointerException, not later.
        Objects.requireNonNull(map);
        this.map = map;
    }

    @Override
    public final boolean contains(@CheckForNull Object o) {
        return this.map.containsKey(o);
    }

    @Override
    public final boolean isEmpty() {
        return this.map.isEmpty();
    }

    @Override
    public Iterator iterator() {
        throw null;
    }

    @Override
    public final int size() {
        return this.map.size();
    }
}
