/*
 * List-iterator base that rejects changes: add and set always throw UnsupportedOperationException,
 * while movement and reads come from ReadOnlyIterator and subclasses.
 */
package app.measurement2;

import java.util.ListIterator;

public abstract class ReadOnlyListIterator extends ReadOnlyIterator implements ListIterator {
  @Override
  @Deprecated
  public final void add(Object obj) {
    throw new UnsupportedOperationException();
  }

  @Override
  @Deprecated
  public final void set(Object obj) {
    throw new UnsupportedOperationException();
  }
}
