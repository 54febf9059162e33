/*
 * Holds the constants used to split a scalar: the order, the determinant, a 2×2 matrix taken from
 * the vectors v1 and v2, the rounding factors g1 and g2, and the bit length used in rounding.
 */
package crypto.scalar;

import java.math.BigInteger;

public class SplitConstants {

    public final BigInteger order;
    public final BigInteger determinant;
    public final BigInteger a11, a12, a21, a22;
    public final BigInteger g1, g2;
    public final int bitLength;

    public SplitConstants(
            BigInteger order,
            BigInteger determinant,
            BigInteger[] v1,
            BigInteger[] v2,
            BigInteger g1,
            BigInteger g2,
            int bitLength) {

        // Both vectors are checked before any field is assigned, so a bad pair throws before
        // construction completes.
        checkPair(v1, "v1");
        checkPair(v2, "v2");
        this.order = order;
        this.determinant = determinant;
        // v1 supplies the first row (a11, a12) and v2 the second row (a21, a22).
        this.a11 = v1[0];
        this.a12 = v1[1];
        this.a21 = v2[0];
        this.a22 = v2[1];
        this.g1 = g1;
        this.g2 = g2;
        this.bitLength = bitLength;
    }

    /**
     * Throws IllegalArgumentException, naming the parameter, for a null array, an array whose
     * length is not 2, or a null element.
     */
    public static void checkPair(BigInteger[] pair, String name) {
        if (pair == null || pair.length != 2 || pair[0] == null || pair[1] == null) {
            throw new IllegalArgumentException("'" + name + "' must consist of exactly 2 (non-null) values");
        }
    }

    public BigInteger getG2() {
        return g2;
    }

    public int getBitLength() {
        return bitLength;
    }

    public BigInteger getA11() {
        return a11;
    }

    public BigInteger getA12() {
        return a12;
    }

    public BigInteger getA21() {
        return a21;
    }

    public BigInteger getA22() {
        return a22;
    }

    public BigInteger getG1() {
        return g1;
    }

    public BigInteger getOrder() {
        return order;
    }

}
