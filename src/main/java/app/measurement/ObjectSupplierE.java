package app.measurement;

import app.measurement2.ConfigDefaults;

/**
 * Shared stateless Supplier whose get returns ConfigDefaults.getDefaultB() unchanged, typed as
 * Object to fit the Supplier interface.
 */
public final class ObjectSupplierE implements Supplier {
   public static final ObjectSupplierE INSTANCE = new ObjectSupplierE();

   @Override
   public final Object get() {
      // reads FlagDefinitions.source, which initializes that class
      FlagSource source = FlagDefinitions.source;
      return ConfigDefaults.getDefaultB();
   }
}
