/*
 * Script function named "silent" that ignores its context and arguments and returns itself as the
 * result value.
 */
package app.measurement2;

import java.util.List;

public final class SilentFunction extends ScriptObject {
  public SilentFunction(SilentFunctionProvider provider, String name) {
    super("silent");
  }

  @Override
  public final Value invokeFunction(EvaluationContext evaluationContext, List list) {
    return this;
  }
}
