/*
 * Read-only list iterator over a LazyStringList. It opens a list iterator on LazyStringList.asList
 * at the given start index, forwards all navigation to it and rejects every change.
 */
package app.measurement2;

import java.util.ListIterator;

public final class StringListIterator implements ListIterator<String> {
    public final ListIterator<String> delegate;
    public final int index;
    public final LazyStringList owner;

    public StringListIterator(LazyStringList lazyStringList, int i) {
        this.owner = lazyStringList;
        this.index = i;
        // Opening the delegate at i makes nextIndex start at i; an out-of-range i fails here under
        // the List.listIterator contract.
        this.delegate = LazyStringList.asList(lazyStringList).listIterator(i);
    }

    @Override // java.util.ListIterator
    public final void add(String str) {
        // add, remove and set all throw UnsupportedOperationException, so the underlying list
        // cannot be changed through this iterator.
        throw new UnsupportedOperationException();
    }

    @Override // java.util.ListIterator, java.util.Iterator
    public final boolean hasNext() {
        return this.delegate.hasNext();
    }

    @Override // java.util.ListIterator
    public final boolean hasPrevious() {
        return this.delegate.hasPrevious();
    }

    @Override // java.util.ListIterator
    public final int nextIndex() {
        return this.delegate.nextIndex();
    }

    @Override // java.util.ListIterator
    public final int previousIndex() {
        return this.delegate.previousIndex();
    }

    @Override // java.util.ListIterator, java.util.Iterator
    public final void remove() {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.ListIterator
    public final void set(String str) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.ListIterator, java.util.Iterator
    public final String next() {
        return this.delegate.next();
    }

    @Override // java.util.ListIterator
    public final String previous() {
        return this.delegate.previous();
    }
}
