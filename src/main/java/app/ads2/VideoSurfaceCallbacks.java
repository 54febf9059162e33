/*
 * Receives video, audio, surface and offload callbacks for one PlayerImpl and routes them into it.
 * Most callbacks forward to the player's event collector. Some first update player state such as
 * counters, formats, size or output. A few publish to the player's listener set by queueing an
 * event id and then flushing. Enable callbacks store counters before notifying the collector,
 * while disable callbacks notify first and clear afterwards. Surface callbacks feed the surface
 * size and report 0 by 0 when a surface goes away.
 */
package app.ads2;

import android.graphics.SurfaceTexture;
import android.view.SurfaceHolder;
import android.view.TextureView;

public final class VideoSurfaceCallbacks implements SurfaceHolder.Callback
        , TextureView.SurfaceTextureListener, VideoRendererListener, AudioRendererListener
        , PlaybackOutputListener, StreamListener, RenderSurfaceListener, AudioSessionListener
        , OffloadListener {

    /**
     * The player whose state these callbacks change. All work goes through PlayerImpl's static
     * accessors.
     */
    public final PlayerImpl owner;

    @Override
    public final void onVideoEnabled(DecoderCounters counters) {
        // Stores the counters first, so the player already holds them when the collector is told.
        PlayerImpl.setVideoCounters(this.owner, counters);
        PlayerImpl.getEventCollector(this.owner).onVideoEnabled(counters);
    }

    @Override
    public final void onVideoCodecError(Exception exception) {
        // Pure pass-through with no player state change, like the other collector-only callbacks
        // in this class.
        PlayerImpl.getEventCollector(this.owner).onVideoCodecError(exception);
    }

    @Override
    public final void onVideoDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs) {
        PlayerImpl.getEventCollector(this.owner).onVideoDecoderInitialized(decoderName, initializedTimestampMs, initializationDurationMs);
    }

    @Override
    public final void onDroppedFrames(long count) {
        PlayerImpl.getEventCollector(this.owner).onDroppedFrames(count);
    }

    @Override
    public final void onRenderedFirstFrame(Object output, long renderTimeMs) {
        // The collector always hears of the frame. Listeners get event 26 only when the output is
        // still the player's current video output, so a frame from a replaced surface stops at the
        // collector.
        PlayerImpl.getEventCollector(this.owner).onRenderedFirstFrame(output, renderTimeMs);
        PlayerImpl ad = this.owner;
        if (PlayerImpl.getVideoOutput(ad) == output) {
            ListenerSet listeners = PlayerImpl.getListeners(ad);
            listeners.queueEvent(26, FirstFrameEvent.INSTANCE);
            listeners.flushEvents();
        }
    }

    @Override
    public final void onAudioInputFormatChanged(TrackFormat format, DecoderReuseEvaluation decoderReuseEvaluation) {
        // The format is set before notifying the collector, the same order as the video format
        // callback.
        PlayerImpl.setAudioFormat(this.owner, format);
        PlayerImpl.getEventCollector(this.owner).onAudioInputFormatChanged(format, decoderReuseEvaluation);
    }

    @Override
    public final void onAudioUnderrun(long bufferSize, int bufferSizeMs) {
        PlayerImpl.getEventCollector(this.owner).onAudioUnderrun(bufferSize, bufferSizeMs);
    }

    @Override
    public final void onAudioDecoderReleased(String decoderName) {
        PlayerImpl.getEventCollector(this.owner).onAudioDecoderReleased(decoderName);
    }

    @Override
    public final void onVideoDecoderReleased(String decoderName) {
        PlayerImpl.getEventCollector(this.owner).onVideoDecoderReleased(decoderName);
    }

    @Override
    public final void onAudioSinkError(Exception audioSinkError) {
        PlayerImpl.getEventCollector(this.owner).onAudioSinkError(audioSinkError);
    }

    @Override
    public final void onAudioCodecError(Exception audioCodecError) {
        PlayerImpl.getEventCollector(this.owner).onAudioCodecError(audioCodecError);
    }

    @Override
    public final void onVideoDisabled(DecoderCounters counters) {
        // The collector is told first, and the format and counters are cleared to null afterwards,
        // so they are still set during the notification.
        PlayerImpl.getEventCollector(this.owner).onVideoDisabled(counters);
        PlayerImpl.setVideoFormat(this.owner, null);
        PlayerImpl.setVideoCounters(this.owner, null);
    }

    @Override
    public final void onAudioDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs) {
        PlayerImpl.getEventCollector(this.owner).onAudioDecoderInitialized(decoderName, initializedTimestampMs, initializationDurationMs);
    }

    @Override
    public final void onDroppedFrames(int count, long elapsedMs) {
        // Overload taking a count and an elapsed time; it is separate from the single-argument
        // form and also forwarded unchanged.
        PlayerImpl.getEventCollector(this.owner).onDroppedFrames(count, elapsedMs);
    }

    @Override
    public final void onVideoInputFormatChanged(TrackFormat format, DecoderReuseEvaluation decoderReuseEvaluation) {
        PlayerImpl.setVideoFormat(this.owner, format);
        PlayerImpl.getEventCollector(this.owner).onVideoInputFormatChanged(format, decoderReuseEvaluation);
    }

    @Override
    public final void onAudioEnabled(DecoderCounters counters) {
        PlayerImpl.setAudioCounters(this.owner, counters);
        PlayerImpl.getEventCollector(this.owner).onAudioEnabled(counters);
    }

    @Override
    public final void onVideoSizeChanged(VideoSize videoSize) {
        // Stores the size and queues event 25 every time, with no check that the size actually
        // changed.
        PlayerImpl.setVideoSize(this.owner, videoSize);
        ListenerSet listeners = PlayerImpl.getListeners(this.owner);
        listeners.queueEvent(25, new VideoSizeEvent(videoSize));
        listeners.flushEvents();
    }

    @Override
    public final void onVideoFrameProcessingOffset(int totalProcessingOffsetUs, long frameCount, long frameDurationUs) {
        PlayerImpl.getEventCollector(this.owner).onVideoFrameProcessingOffset(totalProcessingOffsetUs, frameCount, frameDurationUs);
    }

    @Override
    public final void onAudioDisabled(DecoderCounters counters) {
        PlayerImpl.getEventCollector(this.owner).onAudioDisabled(counters);
        PlayerImpl.setAudioFormat(this.owner, null);
        PlayerImpl.setAudioCounters(this.owner, null);
    }

    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // A new texture becomes the video output, and its dimensions are reported as the surface
        // size.
        PlayerImpl.setSurfaceTextureOutput(this.owner, surfaceTexture);
        PlayerImpl.onSurfaceSizeChanged(this.owner, width, height);
    }

    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // Clears the output and reports 0 by 0 before returning true. The true result lets
        // TextureView release the texture after this call.
        PlayerImpl.setVideoOutput(this.owner, null);
        PlayerImpl.onSurfaceSizeChanged(this.owner, 0, 0);
        return true;
    }

    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        PlayerImpl.onSurfaceSizeChanged(this.owner, width, height);
    }

    @Override
    public final void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
        PlayerImpl ad = this.owner;
        // Equal values return early, so listeners receive event 23 only on an actual change.
        if (PlayerImpl.isSkipSilenceEnabled(ad) == skipSilenceEnabled) {
            return;
        }
        PlayerImpl.setSkipSilenceEnabled(ad, skipSilenceEnabled);
        ListenerSet listeners = PlayerImpl.getListeners(this.owner);
        listeners.queueEvent(23, new SkipSilenceEvent(skipSilenceEnabled));
        listeners.flushEvents();
    }

    @Override
    public final void onAudioOffloadingChanged(boolean isSleeping) {
        // The flag is dropped; the player's offload handler is called with the player alone.
        PlayerImpl.onAudioOffloadChanged(this.owner);
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Only the size is updated here. The video output is left as it is, unlike the texture
        // path.
        PlayerImpl.onSurfaceSizeChanged(this.owner, width, height);
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        // Reports 0 by 0 but leaves the video output unchanged, unlike onSurfaceTextureDestroyed.
        PlayerImpl.onSurfaceSizeChanged(this.owner, 0, 0);
    }

    /**
     * Per-frame texture updates need no handling here.
     */
    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

    }

    /**
     * Nothing to do yet. Android calls surfaceChanged after creation, and that callback delivers
     * the size.
     */
    @Override
    public final void surfaceCreated(SurfaceHolder holder) {

    }

    public VideoSurfaceCallbacks(PlayerImpl ad, PlayerBuilder builder) {
        this.owner = ad;
    }
}
