/*
 * Declares three yes-or-no state queries: active, paused and ready.
 */
package app.measurement2;

public interface ServiceState {

    boolean isActive();

    boolean isPaused();

    boolean isReady();
}
