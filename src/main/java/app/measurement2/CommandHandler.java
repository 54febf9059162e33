/*
 * Base for command handlers: subclasses register their commands in supportedCommands and call
 * notImplemented for names they do not handle.
 */
package app.measurement2;

import java.util.ArrayList;
import java.util.List;

public abstract class CommandHandler {
    public final List supportedCommands = new ArrayList();

    /**
     * Always throws: UnsupportedOperationException when the command is registered but not handled,
     * IllegalArgumentException otherwise. The Value return type only lets callers write return
     * notImplemented(str).
     */
    public final Value notImplemented(String str) {
        if (this.supportedCommands.contains(Arguments.getCommand(str))) {
            throw new UnsupportedOperationException("Command not implemented: ".concat(String.valueOf(str)));
        }
        throw new IllegalArgumentException("Command not supported");
    }

    public abstract Value execute(String str, EvaluationContext evaluationContext, List list);
}
