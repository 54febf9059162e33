package app.measurement;

import app.measurement2.ConfigFlags;

/**
 * Shared stateless Supplier whose get returns ConfigFlags' first long flag cast to int, handed
 * back as a boxed Integer.
 */
public final class IntSupplierA implements Supplier {
   public static final IntSupplierA INSTANCE = new IntSupplierA();

   @Override
   public final Object get() {
      // reads FlagDefinitions.source, which initializes that class
      FlagSource source = FlagDefinitions.source;
      return (int)ConfigFlags.getFirstLongFlag();
   }
}
