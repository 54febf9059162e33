/*
 * Evaluates the logical commands AND, NOT and OR; arguments arrive unevaluated and are evaluated
 * through the context only as far as each operator needs.
 */
package app.measurement2;

import com.google.android.gms.internal.measurement.zzbl;

import java.util.List;

public final class LogicalFunctions extends CommandHandler {
  public LogicalFunctions() {
    this.supportedCommands.add(zzbl.AND);
    this.supportedCommands.add(zzbl.NOT);
    this.supportedCommands.add(zzbl.OR);
  }

  @Override
  public final Value execute(String commandKey, EvaluationContext context, List args) {
    zzbl command = zzbl.ADD;
    // Cases 1, 47 and 50 are the ordinals the code pairs with AND, NOT and OR by name.
    switch (Arguments.toCommand(commandKey).ordinal()) {
      case 1:
        Arguments.requireArgCount(zzbl.AND.name(), 2, args);
        Value firstOperand = context.evaluate((Value) args.get(0));
        // Short-circuit: a falsy first operand is returned as is, so AND yields an operand value,
        // not necessarily a boolean.
        if (!firstOperand.toBoolean()) {
          return firstOperand;
        }
        return context.evaluate((Value) args.get(1));
      case 47:
        Arguments.requireArgCount(zzbl.NOT.name(), 1, args);
        Value result = context.evaluate((Value) args.get(0));
        // NOT always produces a new BooleanValue.
        return new BooleanValue(!result.toBoolean());
      case 50:
        Arguments.requireArgCount(zzbl.OR.name(), 2, args);
        Value firstOperandOr = context.evaluate((Value) args.get(0));
        // OR returns the first truthy operand itself and skips evaluating the second.
        if (firstOperandOr.toBoolean()) {
          return firstOperandOr;
        }
        return context.evaluate((Value) args.get(1));
      default:
        // Any other command goes to notImplemented.
        return super.notImplemented(commandKey);
    }
  }
}
