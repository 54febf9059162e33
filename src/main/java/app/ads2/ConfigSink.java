/*
 * Passes the stored PlaybackInfo's playback state to one PlayerListener, for use as a per-listener
 * action.
 */
package app.ads2;

public final class ConfigSink
implements ListenerAction {
   public final PlaybackInfo config;

   public ConfigSink(PlaybackInfo config) {
      this.config = config;
   }

   @Override
   public final void accept(Object listener) {
      PlaybackInfo info = this.config;
      // The argument must be a PlayerListener, or the cast throws ClassCastException.
      PlayerListener listener1 = (PlayerListener) listener;
      int i = PlayerImpl.DEFAULT_FLAGS;
      listener1.onPlaybackStateChanged(info.playbackState);
   }
}
