/*
 * Consumer that casts its argument to VideoPlaybackControl and calls setLooping with the boolean
 * fixed at construction.
 */
package app.ads2;

public final class FlagDispatcher implements ThrowingConsumer {
    public final boolean enabled;

    public FlagDispatcher(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final void accept(Object obj) {
        boolean isLooping = enabled;
        VideoPlaybackControl videoControl = (VideoPlaybackControl) obj;
        videoControl.setLooping(isLooping);
    }
}
