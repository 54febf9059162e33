/*
 * Holds a list of handler-and-listener entries together with a window index and a media period
 * key. withMediaPeriod makes a dispatcher for another period that shares the same list object, so
 * listeners added or removed through either dispatcher are seen by both.
 */
package app.ads2;

import android.os.Handler;

import java.util.concurrent.CopyOnWriteArrayList;

public final class EventDispatcher {
    public final CopyOnWriteArrayList listeners;
    public final int windowIndex;
    public final MediaPeriodKey mediaPeriodId;

    public EventDispatcher() {
        this(new CopyOnWriteArrayList(), 0, null);
    }

    public final EventDispatcher withMediaPeriod(int windowIndex, MediaPeriodKey mediaId) {
        return new EventDispatcher(this.listeners, windowIndex, mediaId);
    }

    public final void removeEventListener(MediaEventListener listener) {
        // Iteration walks a snapshot of the copy-on-write list, so removing entries inside the
        // loop does not disturb it; every entry holding this exact listener instance is removed.
        for (ListenerEntry entry : (CopyOnWriteArrayList<ListenerEntry>) this.listeners) {
            if (entry.listener == listener) {
                this.listeners.remove(entry);
            }
        }
    }

    public final void addEventListener(Handler handler, MediaEventListener eventListener) {
        this.listeners.add(new ListenerEntry(handler, eventListener));
    }

    public EventDispatcher(CopyOnWriteArrayList copyOnWriteArrayList, int windowIndex, MediaPeriodKey mediaId) {
        this.listeners = copyOnWriteArrayList;
        this.windowIndex = windowIndex;
        this.mediaPeriodId = mediaId;
    }
}
