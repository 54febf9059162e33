/*
 * Abstract outcome of a chained comparison, with shared instances for an undecided state and for
 * less and greater. Subclasses continue the chain through the abstract steps for objects, ints and
 * null flags, and sign reports the result.
 */
package app.ads2;

import java.util.Comparator;

public abstract class ComparisonOutcome {
    public static final ComparisonOutcome UNKNOWN = new ActiveComparisonOutcome();
    /**
     * UNKNOWN, which none and unknown both return, is an ActiveComparisonOutcome. LESS and GREATER
     * are IntCounter instances built with -1 and 1.
     */
    public static final ComparisonOutcome LESS = new IntCounter(-1);
    public static final ComparisonOutcome GREATER = new IntCounter(1);

    public abstract ComparisonOutcome withFlags(boolean firstIsNull, boolean secondIsNull);

    public abstract ComparisonOutcome compareWith(Object left, Object right, Comparator comparator);

    public abstract int sign();

    public abstract ComparisonOutcome withNulls(boolean firstIsNull, boolean secondIsNull);

    public abstract ComparisonOutcome compareInts(int left, int right);

    public static ComparisonOutcome none() {
        return UNKNOWN;
    }

    public static ComparisonOutcome greater() {
        return GREATER;
    }

    public static ComparisonOutcome less() {
        return LESS;
    }

    public ComparisonOutcome(ComparisonOutcomeToken token) {
    }

    public static ComparisonOutcome unknown() {
        return UNKNOWN;
    }
}
