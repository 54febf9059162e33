/*
 * Reports whether the device has a connected active network, after checkAvailable runs. A missing
 * ConnectivityManager, a SecurityException, or no active network all give false; only an active
 * network whose isConnected is true gives true. isPassThrough always returns false.
 */
package app.measurement;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkConnectivityCheck extends ComponentCheckBase {
   public NetworkConnectivityCheck(EventSink sink) {
      super(sink);
   }

   public final boolean isNetworkConnected() {
      this.checkAvailable();
      ConnectivityManager connectivityManager = (ConnectivityManager)this.manager.getContext().getSystemService("connectivity");

      NetworkInfo none = null;
      NetworkInfo info;
      if (connectivityManager != null) {
         try {
            info = connectivityManager.getActiveNetworkInfo();
         } catch (SecurityException e) {
            // treated as having no network
            info = none;
         }
      } else {
         info = null;
      }

      if (info != null && info.isConnected()) {
         return true;
      } else {
         return false;
      }
   }

   @Override
   public final boolean isPassThrough() {
      return false;
   }
}
