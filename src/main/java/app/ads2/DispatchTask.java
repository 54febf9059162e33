/*
 * Runnable that delivers a MediaEvent to a SourceEventListener, always with window index 0 and the
 * holder's periodKey, which is read when the task runs rather than when it is built.
 */
package app.ads2;

public final class DispatchTask implements Runnable {
    public final ListenerHolder holder;
    public final SourceEventListener listener;
    public final MediaEvent event;

    @Override
    public final void run() {
        this.listener.onEvent(0, this.holder.periodKey, this.event);
    }

    public DispatchTask(ListenerHolder holder, SourceEventListener listener, MediaEvent event) {
        this.holder = holder;
        this.listener = listener;
        this.event = event;
    }
}
