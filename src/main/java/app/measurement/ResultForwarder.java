/*
 * Adapts ResultCallback to EventSink by handing every onResult argument unchanged to the sink's
 * handleResult.
 */
package app.measurement;

import java.util.Map;

public final class ResultForwarder implements ResultCallback {
    public final EventSink sink;

    @Override
    public final void onResult(String name, int version, Throwable throwable, byte[] body, Map map) {
        this.sink.handleResult(name, version, throwable, body, map);
    }

    public ResultForwarder(EventSink eventSink) {
        this.sink = eventSink;
    }
}
