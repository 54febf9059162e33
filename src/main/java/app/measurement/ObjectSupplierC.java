package app.measurement;

import app.measurement2.ConfigDefaults;

/**
 * Shared stateless Supplier whose get returns ConfigDefaults.getDefaultA() unchanged, typed as
 * Object to fit the Supplier interface.
 */
public final class ObjectSupplierC implements Supplier {
   public static final ObjectSupplierC INSTANCE = new ObjectSupplierC();

   @Override
   public final Object get() {
      // reads FlagDefinitions.source, which initializes that class
      FlagSource source = FlagDefinitions.source;
      return ConfigDefaults.getDefaultA();
   }
}
