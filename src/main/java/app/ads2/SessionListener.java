/*
 * Stores a load outcome in a shared ResultHolder under the holder's own lock: success saves the
 * result and notifies its change notifier, while failure clears the result without notifying.
 */
package app.ads2;

public final class SessionListener implements ResultListener {
    public final ResultHolder holder;

    public SessionListener(ResultHolder resultHolder) {
        this.holder = resultHolder;
    }

    @Override
    public final void onSuccess(Object obj) {
        LoadResult result = (LoadResult) obj;
        synchronized (this.holder) {
            ResultHolder.setResult(this.holder, result);
            ResultHolder.getNotifier(this.holder).notifyChanged();
        }
    }

    @Override
    public final void onFailure() {
        synchronized (this.holder) {
            ResultHolder.setResult(this.holder, null);
        }
    }
}
