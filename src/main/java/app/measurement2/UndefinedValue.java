/*
 * Script value for undefined: it converts to NaN, false and the text undefined, and any function
 * call throws IllegalStateException.
 */
package app.measurement2;

import java.util.Iterator;
import java.util.List;

public final class UndefinedValue implements Value {
    @Override
    public final Double asNumber() {
        return Double.valueOf(Double.NaN);
    }

    @Override
    public final Boolean asBoolean() {
        return Boolean.FALSE;
    }

    @Override
    public final Iterator iterator() {
        return null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Any two UndefinedValue instances compare equal.
        return obj instanceof UndefinedValue;
    }

    @Override
    public final Value copy() {
        // Returns the shared Value.UNDEFINED constant instead of a new instance.
        return Value.UNDEFINED;
    }

    @Override
    public final String asString() {
        return "undefined";
    }

    @Override
    public final Value callFunction(String str, EvaluationContext evaluationContext, List list) {
        throw new IllegalStateException(String.format("Undefined has no function %s", new Object[]{str}));
    }
}
