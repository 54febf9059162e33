package app.executor;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs work off the main thread, on RxJava's io pool.
 */
public class BackgroundExecutor {
    private static final BackgroundExecutor INSTANCE = new BackgroundExecutor();

    public static BackgroundExecutor getInstance() {
        return INSTANCE;
    }

    public static Scheduler scheduler() {
        return Schedulers.io();
    }

    public static Scheduler getScheduler() {
        return scheduler();
    }

    public static Scheduler io() {
        return scheduler();
    }

    public static Scheduler getIoExecutor() {
        return scheduler();
    }

    public static Scheduler getMainScheduler() {
        return AndroidSchedulers.mainThread();
    }

    public Disposable submit(Runnable runnable) {
        return scheduler().scheduleDirect(runnable);
    }
}
