/*
 * get returns a new SuppliedValue on each call; create returns the holder's instance.
 */
package app.ads2;

public final class ObjectSupplier implements ValueProvider {
  public static ObjectSupplier create() {
    return ObjectSupplierHolder.instance();
  }

  @Override
  public final Object get() {
    SuppliedValue value = new SuppliedValue();
    return value;
  }
}
