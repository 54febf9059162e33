/*
 * Runnable that forwards one load event to the listener registered for the forwarder's owner. The
 * event is unpacked from the stored Pair together with the load details.
 */
package app.ads2;

import android.util.Pair;

public final class PairTask implements Runnable {
    public PairTask(EventForwarder loader, Pair pair, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        this.loader = loader;
        this.result = pair;
        this.resultCallback = loadEventInfo;
        this.request = mediaLoadData;
    }

    @Override
    public final void run() {
        EventForwarder loader = this.loader;
        Pair pair = this.result;
        LoadEventInfo loadEventInfo = this.resultCallback;
        MediaLoadData mediaLoadData = this.request;
        // pair.first must be a non-null Integer, since unboxing a null throws
        // NullPointerException. pair.second must be a LoadInfo. The listener is looked up when run
        // executes, not when the task is built.
        EventRouter.listenerOf(loader.owner).onLoadEvent(((Integer) pair.first).intValue(), (LoadInfo) pair.second, loadEventInfo, mediaLoadData);
    }

    public final EventForwarder loader;
    public final LoadEventInfo resultCallback;
    public final Pair result;
    public final MediaLoadData request;
}
