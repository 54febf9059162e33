/*
 * Script-callable require function that returns API objects by name from an ApiRegistry. It keeps
 * a per-instance cache so each object-valued API is created once.
 */
package app.measurement2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public final class RequireFunction extends ScriptObject {
    public final ApiRegistry apiRegistry;
    /**
     * Holds only ScriptObject results; names that resolve to UNDEFINED or non-object values are
     * never stored.
     */
    public final Map<String, ScriptObject> cachedApis;

    public RequireFunction(ApiRegistry apiRegistry) {
        super("require");
        this.cachedApis = new HashMap();
        this.apiRegistry = apiRegistry;
    }

    // Resolves a named API from the registry; function results are cached per name.
    @Override
    public final Value invokeFunction(EvaluationContext evaluationContext, List list) {
        // Exactly one argument is required.
        Arguments.checkArity("require", 1, list);
        // The argument is evaluated first, so any expression that yields a string works as the
        // name.
        String jsString = evaluationContext.evaluate((Value) list.get(0)).toJsString();
        if (this.cachedApis.containsKey(jsString)) {
            return this.cachedApis.get(jsString);
        }
        ApiRegistry registry = this.apiRegistry;
        Value provideApi;
        if (registry.factories.containsKey(jsString)) {
            Callable callable = (Callable) registry.factories.get(jsString);
            try {
                // A name is created lazily by its factory, and only on a cache miss.
                provideApi = (Value) callable.call();
            } catch (Exception e) {
                String name = String.valueOf(jsString);
                // The factory's exception is not attached as the cause; only the API name appears
                // in the message.
                throw new IllegalStateException("Failed to create API implementation: ".concat(name));
            }
        } else {
            // Unknown names return UNDEFINED instead of failing, and are looked up again on the
            // next call.
            provideApi = Value.UNDEFINED;
        }
        if (provideApi instanceof ScriptObject) {
            this.cachedApis.put(jsString, (ScriptObject) provideApi);
        }
        return provideApi;
    }
}
