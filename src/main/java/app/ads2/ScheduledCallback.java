/*
 * Runnable that, when run, passes the owner's target (read at that moment) and the fixed index to
 * CallbackDispatcher.dispatch.
 */
package app.ads2;

public final class ScheduledCallback implements Runnable {
    public final CallbackOwner owner;
    public final int index;

    @Override
    public final void run() {
        CallbackDispatcher.dispatch(this.owner.target, this.index);
    }

    public ScheduledCallback(CallbackOwner owner, int index) {
        this.owner = owner;
        this.index = index;
    }
}
