/*
 * Binds a value to a fixed name: apply stores the value under name in the held EvaluationContext
 * and returns that same context, so the caller keeps using it.
 */
package app.measurement2;

public final class AssignmentOperator implements ScriptOperator {
    public final EvaluationContext context;
    public final String name;

    public AssignmentOperator(EvaluationContext evaluationContext, String str) {
        this.context = evaluationContext;
        this.name = str;
    }

    @Override
    public final EvaluationContext apply(Value value) {
        this.context.setValue(this.name, value);
        return this.context;
    }
}
