package app.measurement;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Runnable that stores a config lookup result in a shared AtomicReference while holding that
 * reference's monitor. The finally block calls notify even when the lookup throws, so one thread
 * waiting on the reference is woken either way.
 */
public final class NotifyingSetRunnable implements Runnable {
    public final CacheManager owner;
    public final AtomicReference latch;

    public NotifyingSetRunnable(CacheManager owner, AtomicReference latch) {
        this.owner = owner;
        this.latch = latch;
    }

    @Override
    public final void run() {
        synchronized (latch) {
            try {
                latch.set(owner.core.getConfig().getValue(owner.core.getIdentity().getId(), FlagConstants.LOOKUP_FLAG));
            } finally {
                latch.notify();
            }
        }
    }
}
