/*
 * Adapts ByteIterator to the boxed next(): next() returns nextByte() autoboxed, and remove()
 * always throws UnsupportedOperationException.
 */
package app.measurement2;

public abstract class BaseIterator implements ByteIterator{

    @Override
    public final Object next() {
        return nextByte();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }

}
