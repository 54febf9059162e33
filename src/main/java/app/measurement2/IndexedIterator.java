/*
 * Read-only list iterator over size positions whose subclasses supply elements through get.
 * position is the cursor between elements, from 0 to size. next calls get and then moves the
 * cursor forward; previous moves the cursor back and then calls get.
 */
package app.measurement2;

import java.util.NoSuchElementException;

public abstract class IndexedIterator extends ReadOnlyListIterator {
    public final int size;
    public int position;

    public IndexedIterator(int size, int index) {
        // The start index is validated against size through Checks.checkPositionIndex before any
        // state is set.
        Checks.checkPositionIndex(index, size, "index");
        this.size = size;
        this.position = index;
    }

    public abstract Object get(int i);

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return this.position < this.size;
    }

    @Override // java.util.ListIterator
    public final boolean hasPrevious() {
        return this.position > 0;
    }

    @Override // java.util.Iterator, java.util.ListIterator
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        int i = this.position;
        this.position = i + 1;
        return get(i);
    }

    @Override // java.util.ListIterator
    public final int nextIndex() {
        return this.position;
    }

    @Override // java.util.ListIterator
    public final Object previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        // With size 3 and the cursor at 3, hasNext is false and previous returns get(2), leaving
        // nextIndex at 2 and previousIndex at 1.
        int i = this.position - 1;
        this.position = i;
        return get(i);
    }

    @Override // java.util.ListIterator
    public final int previousIndex() {
        return this.position - 1;
    }
}
