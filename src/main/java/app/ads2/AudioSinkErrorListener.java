/*
 * Forwards audio sink callbacks to the owning AudioRenderer: errors are logged and passed to its
 * event dispatcher, and wakeups reach its wakeup listener only when one is set.
 */
package app.ads2;

public final class AudioSinkErrorListener implements AudioSinkListener {
    public final AudioRenderer audioRenderer;

    public AudioSinkErrorListener(AudioRenderer renderer, AudioSinkListenerMarker marker) {
        this.audioRenderer = renderer;
    }

    @Override
    public final void onAudioSinkError(Exception exc) {
        DebugLog.log("MediaCodecAudioRenderer", "Audio sink error", exc);
        AudioRenderer.getEventDispatcher(this.audioRenderer).audioSinkError(exc);
    }

    @Override
    public final void onWakeup() {
        if (AudioRenderer.getWakeupListener(this.audioRenderer) != null) {
            AudioRenderer.getWakeupListener(this.audioRenderer).wakeUp();
        }
    }
}
