package admob;

/**
 * Stand-in for the mobile ad SDK's load callback (the real SDK can't be had here): receives the
 * loaded ad, or why none came. Called on the main thread.
 *
 * @param <T> the kind of ad requested
 */
public abstract class AdLoadCallback<T> {

    public abstract void onLoaded(T ad);

    public abstract void onFailed(LoadErrorInfo error);
}
