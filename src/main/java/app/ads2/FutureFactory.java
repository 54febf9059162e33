/*
 * Wraps callables into ExecutableFuture instances run on a given executor, each sharing the
 * scheduler and interruptible flag fixed at construction.
 */
package app.ads2;

import com.google.android.gms.internal.ads.zzfsc;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class FutureFactory {
    public final boolean interruptible;
    public final zzfsc scheduler;

    public FutureFactory(boolean interruptible, zzfsc scheduler, FutureFactoryMarker marker) {
        this.interruptible = interruptible;
        this.scheduler = scheduler;
    }

    public final ExecutableFuture submit(Callable callable, Executor executor) {
        return new com.google.android.gms.internal.ads.shs_2(this.scheduler, this.interruptible, executor, callable);
    }
}
