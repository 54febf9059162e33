package request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Keeps a screen's running requests (RxJava subscriptions) by key, so they can be cancelled when
 * the screen goes away. A new request under a key cancels the one kept there before. After a
 * cancel-all the helper stays usable for new requests.
 */
public class RequestHelper {
    private final Map<String, Disposable> disposables = new HashMap<>();

    /**
     * Keeps the disposable under the key, disposing the one kept there before (if different).
     */
    public void addDisposable(String key, Disposable disposable) {
        Disposable old;
        synchronized (disposables) {
            old = disposable == null ? disposables.remove(key) : disposables.put(key, disposable);
        }
        if (old != null && old != disposable && !old.isDisposed()) {
            old.dispose();
        }
    }

    public void add(String key, Disposable disposable) {
        addDisposable(key, disposable);
    }

    public void put(String key, Disposable disposable) {
        addDisposable(key, disposable);
    }

    public void addRequest(String key, Disposable disposable) {
        addDisposable(key, disposable);
    }

    public void request(String key, Disposable disposable) {
        addDisposable(key, disposable);
    }

    /**
     * Runs work off the main thread and hands its result to onDone, or its failure to onFail, on
     * the main thread; keeps the request under the key.
     */
    public <T> void run(String key, Callable<T> work, Consumer<? super T> onDone, Consumer<? super Throwable> onFail) {
        addDisposable(key, Observable.fromCallable(work)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onDone, onFail));
    }

    /**
     * Stops keeping the request under the key and disposes it (harmless once it has finished).
     */
    public void remove(String key) {
        Disposable old;
        synchronized (disposables) {
            old = disposables.remove(key);
        }
        if (old != null && !old.isDisposed()) {
            old.dispose();
        }
    }

    /**
     * Disposes every kept request and forgets them all.
     */
    public void cancelAll() {
        List<Disposable> all;
        synchronized (disposables) {
            all = new ArrayList<>(disposables.values());
            disposables.clear();
        }
        for (Disposable d : all) {
            if (!d.isDisposed()) {
                d.dispose();
            }
        }
    }

    public void clear() {
        cancelAll();
    }

    public void cancelRequest() {
        cancelAll();
    }

    public void dispose() {
        cancelAll();
    }

    public void disposeAll() {
        cancelAll();
    }
}
