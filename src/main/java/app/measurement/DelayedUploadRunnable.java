/*
 * Timed task that, once due, prepares its owner, logs an info message through the service storage,
 * and then calls the owner's uploader.
 */
package app.measurement;

public final class DelayedUploadRunnable extends TimedTask {

   public final UploadOwner owner;

   public DelayedUploadRunnable(UploadOwner owner, ServiceComponent component) {
      super(component);
      this.owner = owner;
   }

   @Override
   public final void runTask() {
      this.owner.prepare();
      this.owner.service.getStorage().info().log("Starting upload from DelayedRunnable");
      this.owner.uploader.getUploader();
   }
}
