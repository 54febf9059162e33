/*
 * Builds the package's shared executors once, when the class is first initialized, and publishes
 * them in public static final fields: a default pool, a five-thread loader pool, a single-thread
 * active-view pool, a scheduled pool, a lightweight executor and a library executor.
 * FeatureFlags.isThreadPoolEnabled() is read separately for each of the first three and chooses
 * between ThreadPoolFactory pools and hand-built ThreadPoolExecutors. Every executor except the
 * scheduled one is wrapped in a ListeningExecutorAdapter before it is published.
 */
package app.ads2;

import app.flags.FeatureFlags;
import com.google.android.gms.internal.ads.lmj_2;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ExecutorPools {

    public static final ListeningExecutor activeViewExecutor;
    public static final ListeningExecutor libraryExecutor;
    public static final ListeningExecutor lightweightExecutor;
    public static final ListeningExecutor loaderExecutor;
    public static final ListeningExecutor defaultExecutor;
    public static final ScheduledExecutorService scheduleExecutor;

    static {
        ThreadFactory defaultThreadFactory = new NamedThreadFactory("Default");
        ExecutorService defaultExecutorService;
        if (FeatureFlags.isThreadPoolEnabled()) {
            // The returned instance is discarded, so this line matters only for what getInstance
            // itself does before the cached pool is built.
            ThreadPoolFactory.getInstance();
            // The unconfigurable wrapper hides the underlying ThreadPoolExecutor, so holders of
            // defaultExecutor cannot cast it back and resize it.
            defaultExecutorService = Executors.unconfigurableExecutorService(Executors.newCachedThreadPool(defaultThreadFactory));
        } else {
            // A SynchronousQueue holds no tasks: each submit goes to an idle thread or starts a
            // new one, with no upper bound, and threads beyond the two core ones exit after 10
            // idle seconds.
            defaultExecutorService = new ThreadPoolExecutor(2, Integer.MAX_VALUE, 10, TimeUnit.SECONDS, new SynchronousQueue(), defaultThreadFactory);
        }
        defaultExecutor = new ListeningExecutorAdapter(defaultExecutorService, null);

        ThreadFactory loaderThreadFactory = new NamedThreadFactory("Loader");
        ExecutorService loaderExecutorService;
        if (FeatureFlags.isThreadPoolEnabled()) {
            loaderExecutorService = ThreadPoolFactory.getInstance().createPool(5, loaderThreadFactory, 1);
        } else {
            // Five core and five maximum threads with an unbounded queue, so extra tasks wait in
            // the queue and the pool never grows past five.
            ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(5, 5, 10, TimeUnit.SECONDS, new LinkedBlockingQueue(), loaderThreadFactory);
            loaderExecutorService = threadPoolExecutor;
            // Lets even the core threads exit after 10 idle seconds, so an idle loader pool holds
            // no threads at all.
            threadPoolExecutor.allowCoreThreadTimeOut(true);
        }
        loaderExecutor = new ListeningExecutorAdapter(loaderExecutorService, null);

        ThreadFactory activeViewThreadFactory = new NamedThreadFactory("Activeview");
        ExecutorService activeViewExecutorService;
        if (FeatureFlags.isThreadPoolEnabled()) {
            activeViewExecutorService = ThreadPoolFactory.getInstance().createSinglePool(activeViewThreadFactory, 1);
        } else {
            // One thread with an unbounded queue runs active-view tasks one at a time, in the
            // order they were submitted.
            ThreadPoolExecutor threadPoolExecutor2 = new ThreadPoolExecutor(1, 1, 10, TimeUnit.SECONDS, new LinkedBlockingQueue(), activeViewThreadFactory);
            activeViewExecutorService = threadPoolExecutor2;
            threadPoolExecutor2.allowCoreThreadTimeOut(true);
        }
        activeViewExecutor = new ListeningExecutorAdapter(activeViewExecutorService, null);

        // Built with 3 and a Schedule thread factory; unlike the others it is published unwrapped,
        // as a ScheduledExecutorService.
        scheduleExecutor = new ScheduledPool(3, new NamedThreadFactory("Schedule"));

        LightweightExecutor lightweightExecutorService = new LightweightExecutor();
        lightweightExecutor = new ListeningExecutorAdapter(lightweightExecutorService, null);

        Executor library = lmj_2.qbxsdq();
        libraryExecutor = new ListeningExecutorAdapter(library, null);
    }

}
