/*
 * Looks up the requested flag for the owner's app id, stores it in a shared AtomicReference and
 * notifies under that reference's monitor. The notify sits in finally, so a waiting thread is
 * released even if the lookup throws, in which case the reference keeps its old value.
 */
package app.measurement;

import java.util.concurrent.atomic.AtomicReference;

public final class ResultWaiter implements Runnable {
    public final CacheManager environment;
    public final AtomicReference result;

    @Override
    public final void run() {
        // notify is legal only while holding this monitor, and the waiting thread must wait on the
        // same reference object.
        synchronized (this.result) {
            try {
                this.result.set(this.environment.owner.getFlagManager().getFlagValue(this.environment.owner.getAppInfo().getAppId(), FlagConstants.requestedFlag));
            } finally {
                // Wakes the thread waiting on the result.
                this.result.notify();
            }
        }
    }

    public ResultWaiter(CacheManager cacheManager, AtomicReference atomicReference) {
        this.environment = cacheManager;
        this.result = atomicReference;
    }
}
