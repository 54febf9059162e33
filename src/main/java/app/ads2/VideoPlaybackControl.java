/*
 * Controls a video player's autoplay and looping, registers or removes listeners, and releases the
 * player.
 */
package app.ads2;

public interface VideoPlaybackControl
{
    void setCallback(PlayerListener callback);

    void setAutoplay(boolean autoplay);

    void setLooping(boolean looping);

    void addListener(PlayerListener listener);

    void removeListener(PlayerListener listener);

    void release();
}
