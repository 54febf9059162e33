/*
 * On rejection, fails the held future with a zzbmo error saying the JavaScript engine could not be
 * obtained.
 */
package app.ads2;

import com.google.android.gms.internal.ads.zzbmo;

public final class EngineErrorHandler implements EngineCallback {
   public final EngineFuture callback;

   public EngineErrorHandler(EngineFuture callback) {
      this.callback = callback;
   }

   @Override
   public final void onRejected() {
      this.callback.fail(new zzbmo("Cannot get Javascript Engine"));
   }
}
