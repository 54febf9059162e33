package app.util;

import java.util.HashMap;

public class CallbackHub {
    /**
     * The map is static, so all instances share it. Adding under an existing key replaces the
     * earlier listener.
     */
    public static HashMap<String, Listener> listeners = new HashMap<>();
    public static CallbackHub instance;

    public static CallbackHub getInstance() {
        if (instance == null) {
            instance = new CallbackHub();
        }
        return instance;
    }

    // Once more than six listeners are held, further ones are ignored
    public void addListener(String key, Listener listener) {
        // With seven held, even re-adding an existing key is skipped.
        if (listeners.size() > 6) {
            return;
        }
        listeners.put(key, listener);
    }

    // Removes the listener held under the key, if it is still the one given
    public void removeListener(String key, Listener listener) {
        if (listeners.get(key) == listener) {
            listeners.remove(key);
        }
    }

    /**
     * Iteration follows HashMap order, so listeners are called in no fixed order.
     */
    public void notifyListeners(int value) {
        if (listeners != null) {
            if (listeners.size() > 0) {
                for (Listener listener : listeners.values()) {
                    listener.onEvent(value);
                }
            }
        }
    }
    public interface Listener {
        void onEvent(int value);
    }
}
