package app.measurement;

import app.measurement2.ConfigFlags;

/**
 * Shared stateless Supplier whose get returns ConfigFlags' fifth long flag cast to int, handed
 * back as a boxed Integer.
 */
public final class IntSupplierC implements Supplier {
   public static final IntSupplierC INSTANCE = new IntSupplierC();

   @Override
   public final Object get() {
      // reads FlagDefinitions.source, which initializes that class
      FlagSource source = FlagDefinitions.source;
      return (int)ConfigFlags.getFifthLongFlag();
   }
}
