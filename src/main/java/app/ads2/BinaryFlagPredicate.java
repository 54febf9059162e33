/*
 * Accepts only the integers 0 and 1, through one shared stateless instance.
 */
package app.ads2;

public final class BinaryFlagPredicate implements IntValidator {
    public static final IntValidator INSTANCE = new BinaryFlagPredicate();

    @Override
    public final boolean isValid(int i) {
        return i == 0 || i == 1;
    }
}
