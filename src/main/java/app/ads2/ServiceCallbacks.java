/*
 * Callback interface for load and playback events. Twelve of the thirteen methods take an
 * EventSource first to identify the origin. onMediaPeriodCreated takes a Presenter instead.
 * Implementers must provide every method, since none has a default.
 */
package app.ads2;

import com.google.android.gms.internal.ads.zzcf;

import java.io.IOException;

public interface ServiceCallbacks {
    void onLoadStarted(EventSource source, EventFormat loadEventInfo, EvaluationInfo mediaLoadData);

    void onLoadCanceled(EventSource source, EventFormat loadEventInfo, EvaluationInfo mediaLoadData);

    void onLoadCompleted(EventSource source, PositionState defaultLoadControl, PositionState mediaDrm, int trackOutput);

    void onLoadError(EventSource source, MediaLoadData mediaLoadData);

    /**
     * Carries the IOException that ended the load, plus a flag telling whether the load was
     * cancelled.
     */
    void onLoadErrorAt(EventSource source, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException error, boolean wasCanceled);

    void onLoadRemoved(EventSource source, int flags);

    void onDrmKeysRestored(EventSource source, CounterSnapshot result);

    void onMediaPeriodCreated(Presenter presenter, EventsResult result);

    void onTracksChanged(EventSource source, PlaybackController playbackController);

    void onMetadataParsed(EventSource source, zzcf bitmap);

    void onDownstreamDiscarded(EventSource source, int token, long loadTimeMs);

    void onReadingStarted(EventSource source, Object sourceFactory, long position);

    /**
     * Takes two long values besides the flags: one documented as a content duration in
     * milliseconds, the other as a bitrate estimate.
     */
    void onUpstreamDiscarded(EventSource source, int flags, long contentDurationMs, long bitrateEstimate);
}
