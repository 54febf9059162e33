/*
 * Picks where the playback position comes from: a standalone clock, or the clock of the single
 * renderer that may be enabled at a time. getCurrentPositionUs moves to the renderer clock once
 * the renderer is usable and has caught up, and otherwise falls back to the standalone clock. It
 * also keeps the standalone clock synced to the renderer's position and parameters.
 */
package app.ads2;

import com.google.android.gms.internal.ads.zzih;

import java.util.Objects;

public final class StandaloneClockController implements PlaybackClock {
   public PlaybackClock rendererClock;
   public final PlaybackParametersListener positionListener;
   public ClockRenderer currentRenderer;
   public boolean useStandaloneClock;
   /**
    * Set by startStandalone and cleared by stopStandalone; switching back to the standalone clock
    * restarts it only while this is set.
    */
   public boolean clockStarted;
   public final StandaloneClock standaloneClock;

   public StandaloneClockController(PlaybackParametersListener listener, TimeSource timeSource) {
      this.positionListener = listener;
      this.standaloneClock = new StandaloneClock(timeSource);
      this.useStandaloneClock = true;
   }

   public final void resetPosition(long positionUs) {
      this.standaloneClock.resetPosition(positionUs);
   }

   public final void startStandalone() {
      this.clockStarted = true;
      this.standaloneClock.start();
   }

   public final void stopStandalone() {
      this.clockStarted = false;
      this.standaloneClock.stop();
   }

   public final void enableRenderer(ClockRenderer renderer) throws zzih {
      // A renderer without a clock is ignored, and enabling the same clock again does nothing; a
      // second, different clock is rejected with code 1000.
      PlaybackClock clock = renderer.getClock();
      if (clock != null) {
         PlaybackClock current = this.rendererClock;
         if (clock != current) {
            if (current != null) {
               throw zzih.zzd(new IllegalStateException("Multiple renderer media clocks enabled."), 1000);
            } else {
               this.rendererClock = clock;
               this.currentRenderer = renderer;
               clock.setPlaybackParameters(this.standaloneClock.getPlaybackParameters());
            }
         }
      }
   }

   @Override
   public final void setPlaybackParameters(PlaybackParameters parameters) {
      PlaybackClock clock = this.rendererClock;
      PlaybackParameters applied = parameters;
      if (clock != null) {
         clock.setPlaybackParameters(parameters);
         // The renderer clock may adjust the requested parameters, so the standalone clock takes
         // whatever the renderer actually applied.
         applied = this.rendererClock.getPlaybackParameters();
      }

      this.standaloneClock.setPlaybackParameters(applied);
   }

   public final long getCurrentPositionUs(boolean readingAhead) {
      ClockRenderer renderer = this.currentRenderer;
      long positionUs;
      // The renderer clock counts only while its renderer has not ended and is either ready or,
      // when not reading ahead, has not yet read to the end.
      if (renderer != null && !renderer.isEnded() && (this.currentRenderer.isReady() || !readingAhead && !this.currentRenderer.hasReadToEnd())) {
         PlaybackClock clock = this.rendererClock;
         Objects.requireNonNull(clock);
         long rendererPositionUs = clock.getPositionUs();
         if (this.useStandaloneClock) {
            // Stay on the standalone clock until the renderer clock has caught up with it
            if (rendererPositionUs < this.standaloneClock.getPositionUs()) {
               // For example, with the standalone clock at 5000 and the renderer at 4000, the
               // frozen 5000 is returned until the renderer reaches it.
               this.standaloneClock.stop();
               positionUs = this.standaloneClock.getPositionUs();
               return positionUs;
            }

            this.useStandaloneClock = false;
            if (this.clockStarted) {
               this.standaloneClock.start();
            }
         }

         // Keeping the standalone clock at the renderer's position lets a later fallback continue
         // from there without a jump.
         this.standaloneClock.resetPosition(rendererPositionUs);
         PlaybackParameters parameters = clock.getPlaybackParameters();
         // Parameter changes made on the renderer side are mirrored and announced only when they
         // differ.
         if (!parameters.equals(this.standaloneClock.getPlaybackParameters())) {
            this.standaloneClock.setPlaybackParameters(parameters);
            this.positionListener.onPlaybackParametersChanged(parameters);
         }
      } else {
         this.useStandaloneClock = true;
         if (this.clockStarted) {
            this.standaloneClock.start();
         }
      }

      if (this.useStandaloneClock) {
         positionUs = this.standaloneClock.getPositionUs();
      } else {
         PlaybackClock clock = this.rendererClock;
         Objects.requireNonNull(clock);
         positionUs = clock.getPositionUs();
      }

      return positionUs;
   }

   public final void disableRenderer(ClockRenderer renderer) {
      if (renderer == this.currentRenderer) {
         this.rendererClock = null;
         this.currentRenderer = null;
         // The next position query restarts the standalone clock if it was started.
         this.useStandaloneClock = true;
      }
   }

   @Override
   public final PlaybackParameters getPlaybackParameters() {
      PlaybackClock clock = this.rendererClock;
      return clock != null ? clock.getPlaybackParameters() : this.standaloneClock.getPlaybackParameters();
   }

   @Override
   public final long getPositionUs() {
      throw null;
   }
}
