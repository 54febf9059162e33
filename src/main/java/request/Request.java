/*
 * Contract for a load request: begin, pause, clear, and query its state.
 */
package request;

public interface Request {
    boolean isResourceSet();
    boolean isComplete();
    boolean isRunning();
    void clear();
    void begin();
    void pause();
    boolean isCancelled();
    boolean isEquivalentTo(Request other);
}
