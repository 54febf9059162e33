/*
 * Iterable whose iterator() always hands back EmptyIterator.getInstance() rather than allocating a
 * new iterator.
 */
package app.measurement2;

import java.util.Iterator;

public final class EmptyIterable implements Iterable {
  @Override
  public final Iterator iterator() {
    return EmptyIterator.getInstance();
  }
}
