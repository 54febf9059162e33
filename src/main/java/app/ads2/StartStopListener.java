/*
 * Listener interface with one callback for start and one for stop.
 */
package app.ads2;

public interface StartStopListener {
    void onStart();

    void onStop();
}
