package admob;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the mobile ad SDK's ad request (the real SDK can't be had here): the options of
 * one request, such as the extras handed to a mediation adapter.
 */
public class RequestOptions {
    final Map<Class<?>, Bundle> adapterExtras;

    private RequestOptions(Map<Class<?>, Bundle> adapterExtras) {
        this.adapterExtras = adapterExtras;
    }

    public static class Builder {
        private final Map<Class<?>, Bundle> adapterExtras = new HashMap<>();

        /**
         * Extras for the given mediation adapter.
         */
        public Builder addExtrasBundle(Class<?> adapterClass, Bundle extras) {
            adapterExtras.put(adapterClass, extras);
            return this;
        }

        public RequestOptions build() {
            return new RequestOptions(new HashMap<>(adapterExtras));
        }
    }
}
