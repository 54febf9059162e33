/*
 * Adapts an EventRecordListener to BaseListener by forwarding each logged event to recordEvent
 * with the same arguments in the same order.
 */
package app.measurement2;

import android.os.Bundle;
import app.measurement.EventRecordListener;

public final class ListenerAdapter extends BaseListener {
    public final EventRecordListener listener;

    public ListenerAdapter(EventRecordListener listener) {
        this.listener = listener;
    }

    @Override // app.measurement2.BaseListener
    public final int identityHash() {
        // Uses the wrapped listener's identity hash, so two adapters around one listener report
        // the same value.
        return System.identityHashCode(this.listener);
    }

    @Override // app.measurement2.BaseListener
    public final void logEvent(String origin, String name, Bundle bundle, long timestamp) {
        this.listener.recordEvent(origin, name, bundle, timestamp);
    }
}
