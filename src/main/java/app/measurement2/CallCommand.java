/*
 * Looks up the command name as a variable in the evaluation context and, when it holds a
 * ScriptObject, runs that function with the given parameters; a null, empty or unbound name, or a
 * non-function value, fails.
 */
package app.measurement2;

import java.util.List;

/**
 * Implements a command handler that executes a function and returns its value.
 */

public final class CallCommand extends CommandHandler
{
  /**
   * {@inheritDoc}
   */
  @Override
  public final Value execute(String command, EvaluationContext context, List<Value> parameters)
  {
    // An empty or unbound name fails here with "Command not found", before getVariable is reached.
    if (command == null || command.isEmpty() || !context.hasVariable(command))
      throw new IllegalArgumentException(String.format("Command not found: %s", command));
    final Value value = context.getVariable(command);
    // Only a ScriptObject can be invoked; any other bound value is rejected.
    if (!(value instanceof ScriptObject))
      throw new IllegalArgumentException(String.format("Function %s is not defined", command));
    return ((ScriptObject)value).invokeFunction(context, parameters);
  }
}
