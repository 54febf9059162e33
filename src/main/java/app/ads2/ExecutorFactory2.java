/*
 * Builds thread pools that release idle threads and cannot be reconfigured. newFixedPool and
 * newPool both delegate to newCustomPool, which sets the size, the keep-alive time and the queue.
 */
package app.ads2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ExecutorFactory2 implements ExecutorFactory {
    public ExecutorFactory2(ExecutorFactoryToken token) {
    }

    @Override
    public final ExecutorService newCustomPool(int i, ThreadFactory threadFactory, int i2) {
        // Core and maximum sizes are equal and the queue is unbounded, so the pool never grows
        // past i threads. Extra tasks wait in the queue.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(i, i, 60, TimeUnit.SECONDS, new LinkedBlockingQueue(), threadFactory);
        // Without this, core threads would never exit. With it, a thread idle for 60 seconds ends,
        // so an unused pool holds no threads.
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        // The wrapper hides the ThreadPoolExecutor setters, so callers cannot resize or retune the
        // returned pool.
        return Executors.unconfigurableExecutorService(threadPoolExecutor);
    }

    @Override
    public final ExecutorService newFixedPool(int i) {
        return newCustomPool(i, Executors.defaultThreadFactory(), 2);
    }

    @Override
    public final ExecutorService newPool(ThreadFactory threadFactory, int i) {
        // Always builds a one-thread pool with the given thread factory, so its tasks run one at a
        // time.
        return newCustomPool(1, threadFactory, 1);
    }
}
