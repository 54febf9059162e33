/*
 * Runnable that, when run, makes the owner's helper flush and then handle the stored event, in
 * that order.
 */
package app.measurement;

import com.google.android.gms.measurement.internal.zzq;

public final class DeferredCallRunnable implements Runnable {
   public final zzq event;
   public final MeasurementHelper owner;

   public DeferredCallRunnable(MeasurementHelper owner, zzq event) {
      this.owner = owner;
      this.event = event;
   }

   @Override
   public final void run() {
      MeasurementHelper.getHelper(this.owner).flush();
      MeasurementHelper.getHelper(this.owner).handleEvent(this.event);
   }
}
