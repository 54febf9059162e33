/*
 * Sorted map that keeps up to maxArraySize entries in a sorted list and spills the rest into a
 * TreeMap overflow. Every list key sorts below every overflow key: an insert into a full list
 * pushes the list's last entry into overflow, and a removal from the list pulls the smallest
 * overflow entry back. Lookups binary-search the list first, then try overflow. After
 * makeImmutable, clear, put, remove and getOverflowSortedMap throw UnsupportedOperationException
 * through checkMutable.
 */
package app.measurement2;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

public class SmallSortedMap extends AbstractMap {

    /**
     * Capacity of the list; a key whose insertion point reaches it goes to overflow instead.
     */
    public final int maxArraySize;
    /**
     * Starts as the immutable empty list and becomes an ArrayList on the first insert.
     */
    public List entryList;
    /**
     * Starts as the immutable empty map; getOverflowSortedMap swaps in a TreeMap on first use.
     */
    public Map overflowMap;
    public boolean immutable;
    /**
     * Built on the first entrySet call and reused after that.
     */
    public volatile EntrySetView entrySetCache;
    /**
     * Descending view of the same TreeMap once one exists, so it always reflects overflowMap's
     * contents.
     */
    public Map descendingOverflowMap;

    public SmallSortedMap(int arraySize, SortedMapVariant variant) {
        this.maxArraySize = arraySize;
        this.entryList = Collections.emptyList();
        this.overflowMap = Collections.emptyMap();
        this.descendingOverflowMap = Collections.emptyMap();
    }

    // Returns the index in the array part, or -(insertion point + 1) when the key is absent.
    public final int binarySearchEntry(Comparable comparableKey) {
        int lastIndex = entryList.size() - 1;
        // The last entry is checked first, so ascending inserts cost one comparison. With 3
        // entries and a larger key, it returns -(2 + 2) = -4, which decodes as -(-4) - 1 = 3, an
        // append at the end.
        if (lastIndex >= 0) {
            int comparisonResult = comparableKey.compareTo(((MapEntry) entryList.get(lastIndex)).getComparableKey());
            if (comparisonResult > 0) {
                return -(lastIndex + 2);
            }
            if (comparisonResult == 0) {
                return lastIndex;
            }
        }

        int low = 0;
        // Plain binary search with lastIndex as the upper bound; on a miss, low ends at the
        // insertion point.
        while (low <= lastIndex) {
            int mid = (low + lastIndex) / 2;
            int result = comparableKey.compareTo(((MapEntry) entryList.get(mid)).getComparableKey());
            if (result < 0) {
                lastIndex = mid - 1;
            } else if (result > 0) {
                low = mid + 1;
            } else {
                return mid;
            }
        }
        return -(low + 1);
    }

    public final void checkMutable() {
        if (this.immutable) {
            throw new UnsupportedOperationException();
        }
    }


    /**
     * Removes one list entry and, when overflow has entries, moves the smallest of them to the end
     * of the list. The list stays sorted because every overflow key is larger than every list key,
     * and the list stays full while overflow has entries.
     */
    public final Object removeArrayEntry(int index) {
        checkMutable();
        MapEntry removedEntry = (MapEntry) this.entryList.remove(index);
        if (!this.overflowMap.isEmpty()) {
            Iterator it = getOverflowSortedMap().entrySet().iterator();
            // The first entry of the sorted overflow map is its smallest key.
            Map.Entry entry = (Map.Entry) it.next();
            this.entryList.add(new MapEntry(this, (Comparable) entry.getKey(), entry.getValue()));
            // Removing through the iterator deletes the moved entry from the TreeMap, so it is not
            // held in both parts.
            it.remove();
        }
        return removedEntry.getValue();
    }

    /**
     * Calls checkMutable because callers write through the returned map. If overflow is still the
     * empty placeholder, it installs a TreeMap and its descending view; a TreeMap that is already
     * empty is kept as it is.
     */
    public final SortedMap getOverflowSortedMap() {
        checkMutable();
        if (this.overflowMap.isEmpty() && !(this.overflowMap instanceof TreeMap)) {
            TreeMap treeMap = new TreeMap();
            this.overflowMap = treeMap;
            this.descendingOverflowMap = treeMap.descendingMap();
        }

        return (SortedMap) this.overflowMap;
    }

    public final int getArrayEntryCount() {
        return this.entryList.size();
    }


    /**
     * A key already in the list has its value replaced and the old value returned. Otherwise the
     * new entry goes into the list or overflow, and the result is overflow's previous value for
     * that key or null. A key already in overflow lands there again, because its insertion point
     * then equals maxArraySize.
     */
    public final Object putInternal(Comparable comparableKey, Object value) {
        checkMutable();
        int index = binarySearchEntry(comparableKey);
        if (index >= 0) {
            return ((MapEntry) this.entryList.get(index)).setValue(value);
        }

        checkMutable();
        // The first real insert allocates a list sized for maxArraySize.
        if (this.entryList.isEmpty() && !(this.entryList instanceof ArrayList)) {
            this.entryList = new ArrayList(this.maxArraySize);
        }

        int insertIndex = -(index + 1);
        // With maxArraySize 2 and list [a, c], key d has insertion point 2 and goes straight to
        // overflow; key b has point 1, so c moves to overflow and the list becomes [a, b].
        if (insertIndex >= this.maxArraySize) {
            return getOverflowSortedMap().put(comparableKey, value);
        }

        if (this.entryList.size() == this.maxArraySize) {
            MapEntry lastEntry = (MapEntry) this.entryList.remove(this.maxArraySize - 1);
            getOverflowSortedMap().put(lastEntry.getComparableKey(), lastEntry.getValue());
        }
        this.entryList.add(insertIndex, new MapEntry(this, comparableKey, value));
        return null;
    }

    @Override
    public final void clear() {
        checkMutable();
        if (!this.entryList.isEmpty()) {
            this.entryList.clear();
        }
        if (!this.overflowMap.isEmpty()) {
            this.overflowMap.clear();
        }
    }

    @Override
    public final boolean containsKey(Object key) {
        // A key that is not Comparable throws ClassCastException here; get, put and remove cast
        // the same way.
        Comparable comparableKey = (Comparable) key;
        return binarySearchEntry(comparableKey) >= 0 || this.overflowMap.containsKey(comparableKey);
    }

    @Override
    public final Set entrySet() {
        if (this.entrySetCache == null) {
            this.entrySetCache = new EntrySetView(this, null);
        }
        return this.entrySetCache;
    }

    @Override
    public final boolean equals(Object obj) {
        // For two SmallSortedMaps, equal sizes are required first. Differing list counts fall back
        // to entry-set equality; otherwise list entries are compared position by position, then
        // the overflow maps.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SmallSortedMap)) {
            // Other maps get AbstractMap's entry-by-entry comparison.
            return super.equals(obj);
        }
        SmallSortedMap other = (SmallSortedMap) obj;
        int size = size();
        if (size != other.size()) {
            return false;
        }
        int arrayCount = getArrayEntryCount();
        if (arrayCount != other.getArrayEntryCount()) {
            return entrySet().equals(other.entrySet());
        }
        for (int i = 0; i < arrayCount; i++) {
            if (!getArrayEntry(i).equals(other.getArrayEntry(i))) {
                return false;
            }
        }
        // When every entry is in the list, matching list entries already prove equality.
        if (arrayCount != size) {
            return this.overflowMap.equals(other.overflowMap);
        }
        return true;
    }

    @Override
    public final Object get(Object key) {
        Comparable comparableKey = (Comparable) key;
        int index = binarySearchEntry(comparableKey);
        if (index >= 0) {
            return ((MapEntry) this.entryList.get(index)).getValue();
        }
        return this.overflowMap.get(comparableKey);
    }

    @Override
    public final int hashCode() {
        // Sums the list entry hashes and adds the overflow map's hash, which TreeMap computes as
        // the sum of its entry hashes.
        int hashCode = 0;
        int arrayCount = getArrayEntryCount();
        for (int i = 0; i < arrayCount; i++) {
            hashCode += ((MapEntry) this.entryList.get(i)).hashCode();
        }
        if (this.overflowMap.size() > 0) {
            hashCode += this.overflowMap.hashCode();
        }
        return hashCode;
    }


    public final Iterable getOverflowIterable() {
        // An empty overflow yields EmptyEntries.iterable(); otherwise its entry set, which
        // iterates in ascending key order.
        if (overflowMap.isEmpty()) {
            return EmptyEntries.iterable();
        } else {
            return overflowMap.entrySet();
        }
    }

    public final Map.Entry getArrayEntry(int index) {
        return (Map.Entry) entryList.get(index);
    }

    @Override
    public final Object put(Object key, Object value) {
        return putInternal((Comparable) key, value);
    }

    /**
     * Wraps non-empty overflow maps in unmodifiable views and sets the flag; a second call does
     * nothing. The list is not wrapped, so list writes through this class are stopped only by
     * checkMutable.
     */
    public void makeImmutable() {
        if (!immutable) {
            overflowMap = (overflowMap.isEmpty()) ? Collections.emptyMap() : Collections.unmodifiableMap(overflowMap);
            descendingOverflowMap = (descendingOverflowMap.isEmpty()) ? Collections.emptyMap() : Collections.unmodifiableMap(descendingOverflowMap);
            immutable = true;
        }
    }

    @Override
    public final Object remove(Object key) {
        checkMutable();
        Comparable comparableKey = (Comparable) key;
        int index = binarySearchEntry(comparableKey);
        // A list hit goes through removeArrayEntry so that overflow refills the list; an overflow
        // hit removes from the TreeMap only.
        if (index >= 0) {
            return removeArrayEntry(index);
        }
        if (overflowMap.isEmpty()) {
            return null;
        }
        return overflowMap.remove(comparableKey);
    }

    @Override
    public final int size() {
        return entryList.size() + overflowMap.size();
    }

    /**
     * Static pass-throughs for other classes in the package; the list and map they return are the
     * live fields, so changes through them skip the ordering rules above.
     */
    public static Object accessRemoveArrayEntry(SmallSortedMap map, int index) {
        return map.removeArrayEntry(index);
    }

    public static List accessEntryList(SmallSortedMap map) {
        return map.entryList;
    }

    public static void accessCheckMutable(SmallSortedMap map) {
        map.checkMutable();
    }

    public static Map accessOverflowMap(SmallSortedMap map) {
        return map.overflowMap;
    }

    public final boolean isImmutable() {
        return immutable;
    }

}
