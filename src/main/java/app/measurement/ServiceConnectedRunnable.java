/*
 * Handles a new service connection while holding the ServiceConnector's lock. It always clears the
 * connecting flag, but only a service that is not yet connected logs and receives the connection,
 * so a repeated callback changes nothing further.
 */
package app.measurement;

public final class ServiceConnectedRunnable implements Runnable {
   public final MeasurementService connection;
   public final ServiceConnector owner;

   public ServiceConnectedRunnable(ServiceConnector owner, MeasurementService connection) {
      this.owner = owner;
      this.connection = connection;
   }

   @Override
   public final void run() {
      synchronized (this.owner) {
         ServiceConnector.setConnecting(this.owner, false);
         if (!this.owner.service.isConnected()) {
            this.owner.service.context.getStorage().info().log("Connected to service");
            this.owner.service.onConnected(this.connection);
         }
      }
   }
}
