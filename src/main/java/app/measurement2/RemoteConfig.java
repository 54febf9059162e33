/*
 * Script object registered as internal.remoteConfig whose only property, getValue, is a
 * GetValueFunction bound to this object and the given Resolver2; invoking the object itself yields
 * undefined.
 */
package app.measurement2;

import java.util.List;

public final class RemoteConfig extends ScriptObject {
    public final Resolver2 resolver;

    public RemoteConfig(String str, Resolver2 resolver) {
        super("internal.remoteConfig");
        this.resolver = resolver;
        this.properties.put("getValue", new GetValueFunction(this, "getValue", resolver));
    }

    @Override
    public final Value invokeFunction(EvaluationContext evaluationContext, List list) {
        return Value.UNDEFINED_VALUE;
    }
}
