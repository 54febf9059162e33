/*
 * Handles a message for an ad web view by resetting both paid-state stores obtained from the
 * view's context.
 */
package app.ads2;

import adsruntime.RuntimeServices;

import java.io.IOException;
import java.util.Map;

public final class ResetPaidHandler implements AdConfig {
   @Override
   public final void handle(Object view, Map params) {
      AdWebView webView = (AdWebView)view;

      try {
         PaidStateStore.getInstance(webView.getContext()).reset();
         PaidStateCache.getInstance(webView.getContext()).reset();
      } catch (IOException e) {
         RuntimeServices.getErrorReporter().report(e, "DefaultGmsgHandlers.ResetPaid");
      }

   }
}
