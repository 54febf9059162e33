/*
 * Delivers a stored configuration value to a listener: accept casts its argument to StateListener
 * and passes it the value currently held by the wrapped ConfigState.
 */
package app.ads2;

public final class ConfigApplier implements ListenerEvent {
    public final ConfigState config;

    public ConfigApplier(ConfigState config) {
        this.config = config;
    }

    @Override
    public final void accept(Object obj) {
        ConfigState state = this.config;
        // The argument must be a StateListener, or the cast throws ClassCastException.
        StateListener listener = (StateListener) obj;
        int code = EventConstants.code;
        listener.onStateChanged(state.value);
    }
}
