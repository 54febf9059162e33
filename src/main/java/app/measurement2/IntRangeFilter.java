/*
 * Accepts only the ints 1 and 2, through one shared instance.
 */
package app.measurement2;

public final class IntRangeFilter implements IntVerifier {

    public static final IntVerifier INSTANCE = new IntRangeFilter();

    @Override
    public final boolean test(int i) {
        return i == 1 || i == 2;
    }
}
