/*
 * Base for components that count themselves with the manager when constructed and are later marked
 * ready exactly once. Either initialize method throws IllegalStateException if the flag is already
 * set, and checkInitialized throws the same for callers that need a ready component.
 */
package app.measurement;

public abstract class AbstractInitializable extends ComponentBase {
   public boolean initialized;

   public AbstractInitializable(AppMeasurementManager manager) {
      super(manager);
      this.manager.incrementComponentCount();
   }

   public final void checkInitialized() {
      if (!this.isInitialized()) {
         throw new IllegalStateException("Not initialized");
      }
   }

   public abstract boolean canInitialize();

   public final void initialize() {
      if (this.initialized) {
         throw new IllegalStateException("Can't initialize twice");
      } else {
         // Registration and the flag are set only when canInitialize returns false; when it
         // returns true the component stays uninitialized.
         if (!this.canInitialize()) {
            this.manager.registerComponent();
            this.initialized = true;
         }

      }
   }

   public final void initializeOnce() {
      if (this.initialized) {
         throw new IllegalStateException("Can't initialize twice");
      } else {
         // The hook runs before registration, so if it throws, the component is neither registered
         // nor marked initialized.
         this.onInitialize();
         this.manager.registerComponent();
         this.initialized = true;
      }
   }

   public void onInitialize() {
   }

   public final boolean isInitialized() {
      return this.initialized;
   }
}
