/*
 * Closes the owning AdWebView's overlay on a close event, and does nothing when no overlay is
 * present.
 */
package app.ads2;

public final class CloseListenerAdapter implements CloseListener {
   public final AdWebView owner;

   @Override
   public final void onClose() {
      AdWebView owner = this.owner;
      if (owner.getOverlay() != null) {
         owner.getOverlay().close();
      }
   }

   public CloseListenerAdapter(AdWebView webView) {
      this.owner = webView;
   }
}
