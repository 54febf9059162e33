/*
 * Evaluates arithmetic commands on script values. The constructor registers the zzbl commands this
 * handler accepts; execute maps the command name to an Arguments ordinal, checks the operand
 * count, resolves each operand through the EvaluationContext in list order and returns a new
 * NumberValue or StringValue. Names whose ordinal has no case fall through to notImplemented.
 */
package app.measurement2;

import com.google.android.gms.internal.measurement.zzbl;

import java.util.List;

public final class ArithmeticFunction extends CommandHandler {
    public ArithmeticFunction() {
        this.supportedCommands.add(zzbl.ADD);
        this.supportedCommands.add(zzbl.DIVIDE);
        this.supportedCommands.add(zzbl.MODULUS);
        this.supportedCommands.add(zzbl.MULTIPLY);
        this.supportedCommands.add(zzbl.NEGATE);
        this.supportedCommands.add(zzbl.POST_DECREMENT);
        this.supportedCommands.add(zzbl.POST_INCREMENT);
        this.supportedCommands.add(zzbl.PRE_DECREMENT);
        this.supportedCommands.add(zzbl.PRE_INCREMENT);
        this.supportedCommands.add(zzbl.SUBTRACT);
    }

    @Override
    public final Value execute(String str, EvaluationContext evaluationContext, List list) {
        // Each case calls checkArity before reading the list, so a wrong operand count fails
        // before any operand is resolved.
        switch (Arguments.fromName(str).ordinal()) {
            case 0:
                Arguments.checkArity(zzbl.ADD.name(), 2, list);
                Value resolve = evaluationContext.resolve((Value) list.get(0));
                Value resolve2 = evaluationContext.resolve((Value) list.get(1));
                // If either side is a NullValue or StringValue, the result joins both asString
                // forms, so a StringValue on either side makes the operation concatenate rather
                // than add; otherwise both are added as doubles.
                if ((resolve instanceof NullValue) || (resolve instanceof StringValue) || (resolve2 instanceof NullValue) || (resolve2 instanceof StringValue)) {
                    String asString = resolve.asString();
                    // str is reused for the right-hand text here, since the command name is no
                    // longer needed in this branch.
                    str = resolve2.asString();
                    StringBuilder stringBuilder = new StringBuilder(String.valueOf(asString).length() + String.valueOf(str).length());
                    stringBuilder.append(asString);
                    stringBuilder.append(str);
                    return new StringValue(stringBuilder.toString());
                }
                return new NumberValue(Double.valueOf(resolve.asNumber().doubleValue() + resolve2.asNumber().doubleValue()));
            case 21:
                Arguments.checkArity(zzbl.DIVIDE.name(), 2, list);
                // Plain double division, so 1 / 0 gives Infinity and 0 / 0 gives NaN rather than
                // an exception.
                return new NumberValue(Double.valueOf(evaluationContext.resolve((Value) list.get(0)).asNumber().doubleValue() / evaluationContext.resolve((Value) list.get(1)).asNumber().doubleValue()));
            case 52:
            case 53:
                // both operands are evaluated, the first one is the result
                Arguments.checkArity(str, 2, list);
                Value first = evaluationContext.resolve((Value) list.get(0));
                // The result is discarded, but the call still runs, so any effect of resolving the
                // second operand happens after the first.
                evaluationContext.resolve((Value) list.get(1));
                return first;
            case 55:
            case 56:
                Arguments.checkArity(str, 1, list);
                return evaluationContext.resolve((Value) list.get(0));
            case 44:
                Arguments.checkArity(zzbl.MODULUS.name(), 2, list);
                // Java double remainder keeps the sign of the dividend: -7 % 3 gives -1.
                return new NumberValue(Double.valueOf(evaluationContext.resolve((Value) list.get(0)).asNumber().doubleValue() % evaluationContext.resolve((Value) list.get(1)).asNumber().doubleValue()));
            case 45:
                Arguments.checkArity(zzbl.MULTIPLY.name(), 2, list);
                return new NumberValue(Double.valueOf(evaluationContext.resolve((Value) list.get(0)).asNumber().doubleValue() * evaluationContext.resolve((Value) list.get(1)).asNumber().doubleValue()));
            case 46:
                Arguments.checkArity(zzbl.NEGATE.name(), 1, list);
                return new NumberValue(Double.valueOf(-evaluationContext.resolve((Value) list.get(0)).asNumber().doubleValue()));
            case 59:
                Arguments.checkArity(zzbl.SUBTRACT.name(), 2, list);
                Value resolve3 = evaluationContext.resolve((Value) list.get(0));
                // Subtraction is done by adding the negated right operand: 5 - 3 becomes 5 + (-3)
                // = 2.
                Value resolve4 = new NumberValue(Double.valueOf(-evaluationContext.resolve((Value) list.get(1)).asNumber().doubleValue()));
                return new NumberValue(Double.valueOf(resolve3.asNumber().doubleValue() + resolve4.asNumber().doubleValue()));
            default:
                return super.notImplemented(str);
        }
    }
}
