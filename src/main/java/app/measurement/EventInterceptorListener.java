/*
 * Adapts an EventInterceptor to the EventLogListener interface by forwarding each logged event
 * unchanged to the interceptor. A RemoteException from the interceptor is caught and not rethrown,
 * so the caller never sees it.
 */
package app.measurement;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import app.measurement2.EventInterceptor;

public final class EventInterceptorListener implements EventLogListener {
   public final AppMeasurementDynamiteService service;
   public final EventInterceptor interceptor;

   public EventInterceptorListener(AppMeasurementDynamiteService service, EventInterceptor interceptor) {
      this.service = service;
      this.interceptor = interceptor;
   }

   @Override
   public final void logEvent(String origin, String name, Bundle params, long timestamp) {
      try {
         this.interceptor.interceptEvent(origin, name, params, timestamp);
      } catch (RemoteException e) {
         // When the service's O is null the exception is dropped without any log entry.
         AppMeasurementManager manager = this.service.O;
         if (manager != null) {
            manager.getStorage().error().log("Event interceptor threw exception", e);
         }
      }

   }
}
