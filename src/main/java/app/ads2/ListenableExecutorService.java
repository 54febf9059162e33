/*
 * An executor base whose submit methods all return ExecutableFuture. AbstractExecutorService wraps
 * each task via newTaskFor, executes it and returns the wrapper, and the casts rely on newTaskFor
 * yielding I01_2 tasks.
 */
package app.ads2;

import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.RunnableFuture;

public abstract class ListenableExecutorService extends AbstractExecutorService implements FutureExecutorService {
    @Override
    public final ExecutableFuture submitRunnable(Runnable runnable) {
        // Subclasses still supply execute, which super.submit calls after newTaskFor.
        return (ExecutableFuture) super.submit(runnable);
    }

    @Override
    public final RunnableFuture newTaskFor(Runnable runnable, Object obj) {
        // Runnables and their fixed result go through the static skg factory, while Callables use
        // the I01_2 constructor directly.
        return com.google.android.gms.internal.ads.I01_2.skg(runnable, obj);
    }

    @Override
    public final Future submit(Runnable runnable) {
        return (ExecutableFuture) super.submit(runnable);
    }

    @Override
    public final ExecutableFuture submitCallable(Callable callable) {
        return (ExecutableFuture) super.submit(callable);
    }

    @Override
    public final RunnableFuture newTaskFor(Callable callable) {
        return new com.google.android.gms.internal.ads.I01_2(callable);
    }

    @Override
    public final Future submit(Runnable runnable, Object obj) {
        return (ExecutableFuture) super.submit(runnable, obj);
    }

    @Override
    public final Future submit(Callable callable) {
        return (ExecutableFuture) super.submit(callable);
    }
}
