package util;

import android.os.Looper;

import io.reactivex.disposables.Disposable;
import app.scheduler.IoScheduler;
import app.executor.BackgroundExecutor;

import java.util.concurrent.TimeUnit;

/**
 * 线程管理
 */

public class ThreadUtils {

    /**
     * 延迟执行任务
     *
     * @param r r任务
     */
    public static Disposable postDelayed(Runnable r, long delayMillis) {
        //ioScheduler.schedule该函数接受三个参数,分别是r(要执行的任务)，delayMillis（延迟时间）和 TimeUnit.MILLISECONDS（时间单位）
        return IoScheduler.getInstance().schedule(r, delayMillis, TimeUnit.MILLISECONDS);
    }

    /**
     * 切换同步执行线程
     *
     * @param r 任务
     */
    public static void runOnUiThread(Runnable r) {
        //当前已在主线程时直接执行
        if (Looper.getMainLooper() == Looper.myLooper()) {
            // On the main thread, r runs synchronously before this method returns. From any other
            // thread, it is passed to IoScheduler.execute instead.
            r.run();
        } else {
            //否则交给调度器执行
            IoScheduler.getInstance().execute(r);
        }
    }


    /**
     * 在后台线程中执行
     *
     * @param runnable r
     * @return 返回值
     */
    public static Disposable runInBackground(Runnable runnable) {
        //getInstance()是BackgroundExecutor类的静态函数
        return BackgroundExecutor.getInstance().submit(runnable);
    }
}
