/*
 * Shared predicate that is true when FlagUtil.getValue of the integer is nonzero.
 */
package app.measurement2;

public final class EnabledPredicate implements IntPredicate {
    public static final IntPredicate INSTANCE = new EnabledPredicate();

    @Override
    public final boolean test(int i) {
        return FlagUtil.getValue(i) != 0;
    }
}
