/*
 * Single-method callback invoked with no arguments through onReady.
 */
package app.ads2;

public interface ReadyListener {

   void onReady();
}
