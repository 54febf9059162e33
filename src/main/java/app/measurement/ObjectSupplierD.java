package app.measurement;

import app.measurement2.ConfigFlags;

/**
 * Shared stateless Supplier whose get returns ConfigFlags' fourth long flag unchanged, typed as
 * Object to fit the Supplier interface.
 */
public final class ObjectSupplierD implements Supplier {
   public static final ObjectSupplierD INSTANCE = new ObjectSupplierD();

   @Override
   public final Object get() {
      // reads FlagDefinitions.source, which initializes that class
      FlagSource source = FlagDefinitions.source;
      return ConfigFlags.getFourthLongFlag();
   }
}
