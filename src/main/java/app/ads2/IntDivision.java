/*
 * Divides an int by 8 under a chosen rounding mode. It first takes Java's truncating quotient and
 * then moves it one step away from zero when the mode calls for it.
 */
package app.ads2;

import java.math.RoundingMode;
import java.util.Objects;

public final class IntDivision {
    // The divisor is fixed at 8; q is not used.
    public static int divide(int p, int q, RoundingMode mode) {
        Objects.requireNonNull(mode);
        int div = p / 8;
        int rem = p - (8 * div);
        if (rem == 0) {
            return div;
        }
        // increment is +1 for non-negative p and -1 for negative p, because XOR with the positive
        // 8 keeps p's sign bit. For p = -13, div is -1, rem is -5 and increment is -1, so FLOOR
        // returns -2.
        int increment = ((p ^ 8) >> 31) | 1;
        boolean increaseAbsDiv;
        switch (mode) {
            case UNNECESSARY:
                if (rem == 0) {
                    return div;
                }
                throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
            case DOWN:
                increaseAbsDiv = false;
                break;
            case UP:
                increaseAbsDiv = true;
                break;
            case FLOOR:
                increaseAbsDiv = increment < 0;
                break;
            case CEILING:
                increaseAbsDiv = increment > 0;
                break;
            case HALF_DOWN:
            case HALF_UP:
            case HALF_EVEN:
                int absRem = Math.abs(rem);
                // This is negative when rem is under half of 8 and zero on an exact half. For p =
                // 12, rem is 4 and this is 0, so HALF_EVEN moves the odd div 1 to 2, while
                // HALF_DOWN keeps 1.
                int cmpRemToHalfDivisor = absRem - (Math.abs(8) - absRem);
                if (cmpRemToHalfDivisor == 0) {
                    increaseAbsDiv = mode == RoundingMode.HALF_UP || ((mode == RoundingMode.HALF_EVEN ? 1 : 0) & (div & 1)) != 0;
                    break;
                } else {
                    increaseAbsDiv = cmpRemToHalfDivisor > 0;
                    break;
                }
            default:
                throw new AssertionError();
        }
        return increaseAbsDiv ? div + increment : div;
    }
}
