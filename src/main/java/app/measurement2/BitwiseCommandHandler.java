/*
 * Evaluates the seven bitwise commands. The constructor registers them as supported, and execute
 * picks a branch from the command's enum ordinal. Each branch checks the argument count, resolves
 * every argument through the evaluation context and converts it to a 32-bit integer. The result is
 * wrapped in a NumberValue as a double. Ordinals outside the handled ones go to notImplemented,
 * which throws.
 */
package app.measurement2;

import com.google.android.gms.internal.measurement.zzbl;

import java.util.List;

public final class BitwiseCommandHandler extends CommandHandler {
    public BitwiseCommandHandler() {
        // notImplemented consults this list to choose between its two exceptions.
        this.supportedCommands.add(zzbl.BITWISE_AND);
        this.supportedCommands.add(zzbl.BITWISE_LEFT_SHIFT);
        this.supportedCommands.add(zzbl.BITWISE_NOT);
        this.supportedCommands.add(zzbl.BITWISE_OR);
        this.supportedCommands.add(zzbl.BITWISE_RIGHT_SHIFT);
        this.supportedCommands.add(zzbl.BITWISE_UNSIGNED_RIGHT_SHIFT);
        this.supportedCommands.add(zzbl.BITWISE_XOR);
    }

    @Override // app.measurement2.CommandHandler
    public final Value execute(String str, EvaluationContext evaluationContext, List list) {
        double d;
        int ordinal = Arguments.getCommand(str).ordinal();
        // Ordinals 4 to 10 map to AND, LEFT_SHIFT, NOT, OR, RIGHT_SHIFT, UNSIGNED_RIGHT_SHIFT and
        // XOR, as the names passed to checkArgumentCount show; any other ordinal falls through to
        // notImplemented, which always throws.
        if (ordinal != 4) {
            if (ordinal == 5) {
                Arguments.checkArgumentCount(zzbl.BITWISE_LEFT_SHIFT.name(), 2, list);
                // The shift count is masked to its low five bits, so shifting 1 by 33 yields 2,
                // the same as shifting by 1.
                d = Arguments.toInt32(evaluationContext.resolve((Value) list.get(0)).getValue()) << ((int) (31 & Arguments.toUint32(evaluationContext.resolve((Value) list.get(1)).getValue())));
            } else if (ordinal == 6) {
                Arguments.checkArgumentCount(zzbl.BITWISE_NOT.name(), 1, list);
                // NOT takes a single argument and flips every bit, so an operand that converts to
                // 5 yields -6.
                d = ~Arguments.toInt32(evaluationContext.resolve((Value) list.get(0)).getValue());
            } else if (ordinal != 7) {
                if (ordinal == 8) {
                    Arguments.checkArgumentCount(zzbl.BITWISE_RIGHT_SHIFT.name(), 2, list);
                    d = Arguments.toInt32(evaluationContext.resolve((Value) list.get(0)).getValue()) >> ((int) (31 & Arguments.toUint32(evaluationContext.resolve((Value) list.get(1)).getValue())));
                } else if (ordinal != 9) {
                    if (ordinal != 10) {
                        return super.notImplemented(str);
                    }
                    Arguments.checkArgumentCount(zzbl.BITWISE_XOR.name(), 2, list);
                    d = Arguments.toInt32(evaluationContext.resolve((Value) list.get(0)).getValue()) ^ Arguments.toInt32(evaluationContext.resolve((Value) list.get(1)).getValue());
                } else {
                    Arguments.checkArgumentCount(zzbl.BITWISE_UNSIGNED_RIGHT_SHIFT.name(), 2, list);
                    // Unlike the signed right shift, the left operand is converted with toUint32
                    // rather than toInt32 before shifting.
                    d = Arguments.toUint32(evaluationContext.resolve((Value) list.get(0)).getValue()) >>> ((int) (31 & Arguments.toUint32(evaluationContext.resolve((Value) list.get(1)).getValue())));
                }
            } else {
                Arguments.checkArgumentCount(zzbl.BITWISE_OR.name(), 2, list);
                d = Arguments.toInt32(evaluationContext.resolve((Value) list.get(0)).getValue()) | Arguments.toInt32(evaluationContext.resolve((Value) list.get(1)).getValue());
            }
        } else {
            Arguments.checkArgumentCount(zzbl.BITWISE_AND.name(), 2, list);
            d = Arguments.toInt32(evaluationContext.resolve((Value) list.get(0)).getValue()) & Arguments.toInt32(evaluationContext.resolve((Value) list.get(1)).getValue());
        }
        return new NumberValue(d);
    }
}
