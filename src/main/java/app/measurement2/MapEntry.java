/*
 * Key-value entry belonging to a SortedArrayMap and ordered by its Comparable key. Equality and
 * hashing follow the Map.Entry rules, so it equals any entry with an equal key and value. setValue
 * first runs the owning map's mutability check.
 */
package app.measurement2;

import java.util.Map;

public final class MapEntry implements Map.Entry, Comparable {
    public final Comparable key;
    public final SortedArrayMap owner;
    public Object value;

    public MapEntry(SortedArrayMap sortedArrayMap, Comparable comparable, Object obj) {
        this.owner = sortedArrayMap;
        this.key = comparable;
        this.value = obj;
    }

    /**
     * Two nulls count as equal, and a null first argument never has equals called on it.
     */
    public static final boolean equalsNullSafe(Object obj, Object obj2) {
        if (obj == null) {
            return obj2 == null;
        }
        return obj.equals(obj2);
    }

    /**
     * Compares keys only. It throws ClassCastException if given anything other than a MapEntry.
     */
    public final int compareTo(Object obj) {
        return this.key.compareTo(((MapEntry) obj).key);
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Map.Entry)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) obj;
        // Works against any Map.Entry, not only MapEntry, using a null-safe comparison on both key
        // and value.
        return equalsNullSafe(this.key, entry.getKey()) && equalsNullSafe(this.value, entry.getValue());
    }

    @Override // java.util.Map.Entry
    public final Object getKey() {
        return this.key;
    }

    @Override // java.util.Map.Entry
    public final Object getValue() {
        return this.value;
    }

    /**
     * The result is the key hash XOR the value hash, with null counting as 0. For example, a key
     * hash of 5 and a value hash of 3 give 6.
     */
    public final int hashCode() {
        Comparable comparable = this.key;
        int i = 0;
        int hashCode = comparable == null ? 0 : comparable.hashCode();
        Object obj = this.value;
        if (obj != null) {
            i = obj.hashCode();
        }
        return hashCode ^ i;
    }

    @Override // java.util.Map.Entry
    public final Object setValue(Object obj) {
        // Runs before the write, so if this check throws, the old value stays in place.
        SortedArrayMap.ensureMutable(this.owner);
        Object obj2 = this.value;
        this.value = obj;
        return obj2;
    }

    public final String toString() {
        return this.key + "=" + this.value;
    }

    public final Comparable getComparableKey() {
        return this.key;
    }
}
