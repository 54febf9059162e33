package base;

import io.reactivex.disposables.Disposable;
import request.RequestHelper;

/**
 * Base of the presenters that hold their screen as mUI: keeps the screen and the presenter's
 * running requests by key, so a new request under a key cancels the old one and detach cancels
 * them all.
 *
 * @param <V> the screen the presenter drives
 */
public class BooleanValue<V> {

    protected V mUI;

    private final RequestHelper requests = new RequestHelper();

    public BooleanValue(V view) {
        this.mUI = view;
    }

    public V getView() {
        return mUI;
    }

    /**
     * Keeps the request under the key, disposing the one kept there before.
     */
    public void addAndDisposeOldByKey(String key, Disposable disposable) {
        requests.addDisposable(key, disposable);
    }

    /**
     * Cancels every running request; called when the screen goes away.
     */
    public void detach() {
        requests.cancelAll();
    }
}
