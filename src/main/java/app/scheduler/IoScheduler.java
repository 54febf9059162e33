package app.scheduler;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * Runs work on the main thread, now or after a delay (the callers observe results on it).
 */
public class IoScheduler {
    private static final IoScheduler INSTANCE = new IoScheduler();

    public static IoScheduler getInstance() {
        return INSTANCE;
    }

    public static Scheduler scheduler() {
        return AndroidSchedulers.mainThread();
    }

    public static Scheduler getMainScheduler() {
        return scheduler();
    }

    public static Scheduler getMainThread() {
        return scheduler();
    }

    public static Scheduler mainThread() {
        return scheduler();
    }

    public Disposable schedule(Runnable runnable, long delay, TimeUnit unit) {
        return scheduler().scheduleDirect(runnable, delay, unit);
    }

    public void execute(Runnable runnable) {
        scheduler().scheduleDirect(runnable);
    }
}
