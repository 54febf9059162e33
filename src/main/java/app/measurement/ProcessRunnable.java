/*
 * Runnable that passes its stored ContextHolder to EventSink.dispatch and then calls flushPending
 * on the same sink, in that order.
 */
package app.measurement;

public final class ProcessRunnable implements Runnable {
    public final EventSink target;
    public final ContextHolder arg;

    @Override
    public final void run() {
        EventSink.dispatch(target, arg);
        target.flushPending();
    }

    public ProcessRunnable(EventSink target, ContextHolder arg) {
        this.target = target;
        this.arg = arg;
    }
}
