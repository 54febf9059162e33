/*
 * Wraps a chain future together with a callback executor, a scheduler for timeouts, and a volatile
 * running flag. runChain builds a sequential pipeline of futures and reports each result.
 * addCompletion attaches a completion callback to the stored chain. shutdown clears the running
 * flag asynchronously.
 */
package app.ads2;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class TaskChain {
    public final Executor callbackExecutor;
    public final ScheduledExecutorService scheduler;
    public volatile boolean running = true;

    public final ExecutableFuture chain;

    public static void shutdown(TaskChain taskChain) {
        // The flag is cleared on another executor, so isRunning may still return true right after
        // shutdown returns.
        ExecutorPools.lightweightExecutor.execute(() -> taskChain.running = false);
    }

    // Runs the futures one after another, each bounded by a timeout, and reports every non-null result.
    public static void runChain(TaskChain taskChain, List list, ResultCallback3 callback) {
        // A null or empty list skips building the chain and runs EmptyChainTask on the callback
        // executor.
        if (list != null && !list.isEmpty()) {
            // The pipeline starts from a future that is already done with null, so the first step
            // reports nothing.
            ExecutableFuture future = FutureUtils.immediateFuture(null);
            for (ExecutableFuture next : (List<ExecutableFuture>) list) {
                // Each step first catches any failure of the step before it with CatchingFallback,
                // so one failure does not stop the chain. A step's result is reported when the
                // next step is attached. For a list [a, b], a's result goes to onSuccess before b
                // starts, and b's result reaches only ChainDoneCallback.
                future = FutureUtils.transformAsync(FutureUtils.catching(future, Throwable.class, new CatchingFallback(callback), taskChain.callbackExecutor), result -> {
                    TaskResult taskResult = (TaskResult) result;
                    if (taskResult != null) {
                        callback.onSuccess(taskResult);
                    }
                    // The timeout is applied only once the previous step has finished, using the
                    // configured millisecond limit.
                    return FutureUtils.withTimeout(next, (Long) ChainFlags.stepTimeoutMillis.get(), TimeUnit.MILLISECONDS, taskChain.scheduler);
                }, taskChain.callbackExecutor);
            }
            // The final future carries the last step's result, which reaches only this completion
            // callback.
            FutureUtils.addCallback(future, new ChainDoneCallback(taskChain, callback), taskChain.callbackExecutor);
        } else {
            taskChain.callbackExecutor.execute(new EmptyChainTask(callback));
        }
    }

    public final boolean isRunning() {
        return running;
    }

    public final void addCompletion(ResultCallback3 callback) {
        FutureUtils.addCallback(chain, new ChainCompletionCallback(this, callback), callbackExecutor);
    }

    public TaskChain(Executor callbackExecutor, ScheduledExecutorService scheduler, ExecutableFuture chain) {
        this.callbackExecutor = callbackExecutor;
        this.scheduler = scheduler;
        this.chain = chain;
    }
}
