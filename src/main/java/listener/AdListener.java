package listener;

/**
 * What an ad view tells its host about its ad. The hosts so far only listen, so every step is
 * optional.
 */
public interface AdListener {
}
