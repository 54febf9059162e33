/*
 * Script function named "getVersion" that, for any context and arguments, returns a new
 * NumberValue of 0.0.
 */
package app.measurement2;

import java.util.List;

public final class VersionFunction extends ScriptObject {

  public VersionFunction(VersionFunctionProvider provider, String name) {
    super("getVersion");
  }

  @Override
  public final Value invokeFunction(EvaluationContext evaluationContext, List list) {
    return new NumberValue(0.0);
  }

}
