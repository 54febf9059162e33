/*
 * A settable future that notifies its owning task before cancelling, whether or not the cancel
 * succeeds.
 */
package app.ads2;

public final class CancelableFuture extends SimpleSettableFuture {
    public final RequestTask owner;

    public CancelableFuture(RequestTask task) {
        this.owner = task;
    }

    @Override
    public final boolean cancel(boolean mayInterrupt) {
        RequestTask.onCancelled(this.owner);
        return super.cancel(mayInterrupt);
    }
}
