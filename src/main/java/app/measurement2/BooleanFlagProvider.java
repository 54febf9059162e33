/*
 * Singleton predicate that holds for an int whose EnumCodes.forNumber mapping is nonzero.
 */
package app.measurement2;

public final class BooleanFlagProvider implements IntPredicate{

    public static final IntPredicate INSTANCE = new BooleanFlagProvider();

    @Override
    public final boolean test(int i) {

        return EnumCodes.forNumber(i) != 0;
    }

}
