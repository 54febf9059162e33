/*
 * When rejected, logs that the JS engine reference is being rejected and then calls reject on the
 * reference given at construction.
 */
package app.ads2;

import adsutil.AdLogger;

public final class EngineRejectHandler implements EngineCallback {
   public final EngineReference callback;

   public EngineRejectHandler(EngineHolder holder, EngineReference reference) {
      this.callback = reference;
   }

   @Override
   public final void onRejected() {
      AdLogger.logMessage("Rejecting reference for JS Engine.");
      this.callback.reject();
   }
}
