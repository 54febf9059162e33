/*
 * Implements a script function named getValue. It evaluates two arguments, looks the first up as a
 * string key, and returns either the match or the second argument as a fallback.
 */
package app.measurement2;

import java.util.List;

public final class GetValueFunction extends ScriptObject {
    public final Resolver2 valueLookup;

    public GetValueFunction(RemoteConfig remoteConfig, String str, Resolver2 resolver2) {
        super("getValue");
        this.valueLookup = resolver2;
    }

    @Override
    public final Value invokeFunction(EvaluationContext evaluationContext, List list) {
        // The arity check is given the function name and 2 for the argument list.
        FunctionUtils.checkArity("getValue", 2, list);
        Value evaluate = evaluationContext.evaluate((Value) list.get(0));
        Value evaluate2 = evaluationContext.evaluate((Value) list.get(1));
        String asString = evaluate.asString();
        String lookup = this.valueLookup.lookup(asString);
        // A null lookup result selects the evaluated second argument. For example, an absent key
        // returns that argument unchanged rather than a StringValue.
        return lookup != null ? new StringValue(lookup) : evaluate2;
    }
}
