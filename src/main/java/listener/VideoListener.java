package listener;

/**
 * What a rewarded-video offer tells its host about the videos it plays. The hosts so far only
 * listen, so every step is optional.
 */
public interface VideoListener {
}
