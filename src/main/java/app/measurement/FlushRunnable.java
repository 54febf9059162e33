/*
 * Runnable that calls BatchFlusher.runPooledFlush on its owner, with null as the second argument.
 */
package app.measurement;

public final class FlushRunnable implements Runnable {
    public final BatchFlusher owner;

    @Override
    public final void run() {
        BatchFlusher.runPooledFlush(owner, null);
    }

    public FlushRunnable(BatchFlusher owner) {
        this.owner = owner;
    }
}
