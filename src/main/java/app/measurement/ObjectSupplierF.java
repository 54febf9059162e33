package app.measurement;

import app.measurement2.ConfigSettings;

/**
 * Shared stateless Supplier whose get returns ConfigSettings.getDefault() unchanged, typed as
 * Object to fit the Supplier interface.
 */
public final class ObjectSupplierF implements Supplier {
   public static final ObjectSupplierF INSTANCE = new ObjectSupplierF();

   @Override
   public final Object get() {
      // reads FlagDefinitions.source, which initializes that class
      FlagSource source = FlagDefinitions.source;
      return ConfigSettings.getDefault();
   }
}
