package app.measurement;

import app.measurement2.ConfigFlags;

/**
 * Shared stateless Supplier whose get returns ConfigFlags' second long flag cast to int, handed
 * back as a boxed Integer.
 */
public final class IntSupplierB implements Supplier {
   public static final IntSupplierB INSTANCE = new IntSupplierB();

   @Override
   public final Object get() {
      // reads FlagDefinitions.source, which initializes that class
      FlagSource source = FlagDefinitions.source;
      return (int)ConfigFlags.getSecondLongFlag();
   }
}
