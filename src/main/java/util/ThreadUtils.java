package util;

import android.os.Looper;

import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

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
        //scheduleDirect该函数接受三个参数,分别是r(要执行的任务)，delayMillis（延迟时间）和 TimeUnit.MILLISECONDS（时间单位）
        return AndroidSchedulers.mainThread().scheduleDirect(r, delayMillis, TimeUnit.MILLISECONDS);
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
            // thread, it is passed to AndroidSchedulers.mainThread().scheduleDirect instead.
            r.run();
        } else {
            //否则交给调度器执行
            AndroidSchedulers.mainThread().scheduleDirect(r);
        }
    }


    /**
     * 在后台线程中执行
     *
     * @param runnable r
     * @return 返回值
     */
    public static Disposable runInBackground(Runnable runnable) {
        return Schedulers.io().scheduleDirect(runnable);
    }
}
