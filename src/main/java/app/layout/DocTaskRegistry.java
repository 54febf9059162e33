/*
 * Keeps at most one pending RxJava subscription per string key, so that registering a new task
 * disposes any earlier task under the same key.
 */
package app.layout;

import io.reactivex.disposables.Disposable;

import com.tormedex.lib.utils.ALog;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 文档加载任务注册
 */
public class DocTaskRegistry {
    public ConcurrentHashMap<String, Disposable> tasks = new ConcurrentHashMap<>();

    public void putTask(String key, Disposable disposable) {
        cancelTask(key); // 保证同key唯一
        tasks.put(key, disposable);
    }

    public void cancelTask(String key) {
        if (tasks.containsKey(key)) {
            try {
                // Any error thrown by dispose is only logged, so the entry is still removed and
                // the key can be reused.
                tasks.get(key).dispose();
            } catch (Throwable e) {
                ALog.printStackTrace(e);
            }
            tasks.remove(key);
        }
    }
}
