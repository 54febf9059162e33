/*
 * Keeps one started HandlerThread per name in a static map, so callers that use the same name
 * share a single worker looper. Work goes to that looper through workerHandler, and mainHandler
 * posts back to the main looper; postWithCallback chains the two. quitAll stops every thread and
 * empties the map, after which getInstance builds fresh workers.
 */
package reader;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.Collection;
import java.util.HashMap;

/**
 * 按名称复用的后台工作线程
 */
public class BackgroundWorker {

    public static volatile HashMap<String, BackgroundWorker> instances = new HashMap<>();

    public final HandlerThread thread;

    public final Handler workerHandler;

    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public BackgroundWorker(String name) {
        thread = new HandlerThread(name);
        // The thread must be started before getLooper, which waits for the thread's looper to be
        // ready and returns null for a thread that is not running.
        thread.start();
        workerHandler = new Handler(thread.getLooper());
    }

    /**
     * The method holds the class lock, so a racing caller reuses the worker instead of starting a
     * second thread.
     */
    public static synchronized BackgroundWorker getInstance(String name) {
        BackgroundWorker worker = instances.get(name);
        if (worker == null) {
            worker = new BackgroundWorker(name);
            instances.put(name, worker);
        }
        return worker;
    }

    public static BackgroundWorker getDefault() {
        return getInstance("dz-worker");
    }

    public static synchronized void quitAll() {
        Collection<BackgroundWorker> workers = instances.values();
        for (BackgroundWorker worker : workers) {
            worker.quitThread();
        }
        // Clearing after quitting means a later getInstance with any earlier name creates and
        // starts a new thread instead of returning a stopped one.
        instances.clear();
    }

    public void postMainDelayed(Runnable runnable, long delay) {
        mainHandler.postDelayed(runnable, delay);
    }

    public void postDelayed(Runnable runnable, long delay) {
        workerHandler.postDelayed(runnable, delay);
    }

    public static Handler getMainHandler(BackgroundWorker worker) {
        return worker.mainHandler;
    }

    /**
     * 在后台线程执行任务，完成后在主线程回调
     * @param task 任务
     * @param callback 任务完成后回调
     */
    public void postWithCallback(final Runnable task, final Runnable callback) {
        workerHandler.post(new Runnable() {
            @Override
            public void run() {
                task.run();
                // The callback is posted only after task returns; if task throws, the exception
                // leaves the worker thread and the callback never runs.
                getMainHandler(BackgroundWorker.this).post(callback);
            }
        });
    }

    public void post(Runnable runnable) {
        workerHandler.post(runnable);
    }

    public void quitThread() {
        // Looper quit drops queued messages, including delayed posts not yet due, so any work
        // still pending on this worker is discarded.
        thread.quit();
    }
}
