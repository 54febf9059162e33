/*
 * Runs a self-rescheduling tick loop on this Handler. start posts message 1 after intervalMs, and
 * each handled message 1 asks the animation to refresh unless paused, then posts itself again.
 * pause and resume only switch the refreshes off and on while the loop keeps running, and stop
 * both pauses and removes the queued tick.
 */
package reader.page;

import android.os.Handler;
import android.os.Message;

/**
 * Repeatedly posts message 1 to refresh the animation at a fixed interval while not paused.
 */
public class AnimationTicker extends Handler {

    public PageAnimation animation;
    public int intervalMs;
    public boolean paused;

    public AnimationTicker(PageAnimation pageAnimation, int intervalMs) {
        animation = pageAnimation;
        this.intervalMs = intervalMs;
    }

    public void stop() {
        paused = true;
        removeMessages(1);
    }

    public boolean isPaused() {
        return paused;
    }

    public void pause() {
        paused = true;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1) {
            if (!paused) {
                animation.requestRefresh();
            }
            // Removing any queued copy first keeps at most one tick pending, even if start ran
            // meanwhile.
            removeMessages(1);
            sendEmptyMessageDelayed(1, intervalMs);
        }
    }

    public void resume() {
        paused = false;
    }

    public void start() {
        paused = false;
        removeMessages(1);
        sendEmptyMessageDelayed(1, intervalMs);
    }
}
