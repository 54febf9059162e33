/*
 * Script function named internal.eventLogger that takes exactly three arguments and resolves them
 * as an event name, a number converted to long and a parameter map. It passes them to the stored
 * ScopeState's add and returns undefined.
 */
package app.measurement2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class EventLoggerFunction extends ScriptObject {
	public final ScopeState logger;
	public EventLoggerFunction(
			final ScopeState scopeState) {
		super("internal.eventLogger");
		this.logger = scopeState;
	}
	@Override
	public final Value invokeFunction(
			final EvaluationContext evaluationContext,
			final List values) {
		FunctionUtils.checkArgumentCount(this.name, 3, values);
		final String toText = evaluationContext.resolve((Value)values.get(0)).toText();
		final long n = (long)FunctionUtils.toLong(evaluationContext.resolve((Value)values.get(1)).toNumber());
		final Value resolve = evaluationContext.resolve((Value)values.get(2));
		Map map;
		if(resolve instanceof ValueMap) {
			map = FunctionUtils.toMap((ValueMap)resolve);
		} else {
			// A third argument that is not a map, such as a string, yields an empty parameter map
			// rather than an error.
			map = new HashMap();
		}
		this.logger.add(toText, n, map);
		return Value.UNDEFINED;
	}
}
