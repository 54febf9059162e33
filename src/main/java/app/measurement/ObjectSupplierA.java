package app.measurement;

import app.measurement2.ConfigProvider;

/**
 * Shared stateless Supplier whose get returns ConfigProvider.getLong() unchanged, typed as Object
 * to fit the Supplier interface.
 */
public final class ObjectSupplierA implements Supplier {
   public static final ObjectSupplierA INSTANCE = new ObjectSupplierA();

   @Override
   public final Object get() {
      // reads FlagDefinitions.source, which initializes that class
      FlagSource source = FlagDefinitions.source;
      return ConfigProvider.getLong();
   }
}
