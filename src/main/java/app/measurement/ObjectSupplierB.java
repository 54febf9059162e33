package app.measurement;

import app.measurement2.ConfigFlags;

/**
 * Shared stateless Supplier whose get returns ConfigFlags' third long flag unchanged, typed as
 * Object to fit the Supplier interface.
 */
public final class ObjectSupplierB implements Supplier {
   public static final ObjectSupplierB INSTANCE = new ObjectSupplierB();

   @Override
   public final Object get() {
      // reads FlagDefinitions.source, which initializes that class
      FlagSource source = FlagDefinitions.source;
      return ConfigFlags.getThirdLongFlag();
   }
}
