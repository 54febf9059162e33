/*
 * List iterator that supports movement in both directions but rejects add and set with
 * UnsupportedOperationException; backward steps pass elements through transform, and index queries
 * go straight to the backing iterator.
 */
package app.ads2;

import java.util.ListIterator;

public abstract class ReadOnlyListIterator extends TransformingIterator implements ListIterator {
    /**
     * The casts below expect backingIterator to hold this ListIterator.
     */
    public ReadOnlyListIterator(ListIterator listIterator) {
        super(listIterator);
    }

    @Override
    public final void add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean hasPrevious() {
        return ((ListIterator)this.backingIterator).hasPrevious();
    }

    @Override
    public final int nextIndex() {
        return ((ListIterator)this.backingIterator).nextIndex();
    }

    @Override
    public final Object previous() {
        return this.transform(((ListIterator) this.backingIterator).previous());
    }

    @Override
    public final int previousIndex() {
        return ((ListIterator)this.backingIterator).previousIndex();
    }

    @Override
    public final void set(Object obj) {
        throw new UnsupportedOperationException();
    }
}
