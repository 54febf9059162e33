/*
 * Splits a scalar k into two parts k1 and k2, using two rounded coefficients b1 and b2 and a 2×2
 * matrix of constants. Each rounded coefficient is k times a constant, divided by 2^bitLength and
 * rounded to the nearest integer. The splitter also holds a Precomputation built from the group
 * order, and it always reports itself as enabled.
 */
package crypto.scalar;

import java.math.BigInteger;

import group.GroupParams;
import group.Precomputation;
import group.PrecomputationImpl;
import group.ScalarUtils;

public class GlvScalarSplitter implements ScalarSplitter {

    public final GroupParams provider;
    public final SplitConstants constants;
    public final Precomputation holder;

    public GlvScalarSplitter(GroupParams params, SplitConstants constants) {
        this.provider = params;
        this.constants = constants;
        this.holder = new PrecomputationImpl(params.fromBigInteger(constants.getOrder()));
    }

    @Override
    public BigInteger[] split(BigInteger k) {
        int bits = constants.getBitLength();

        // b1 and b2 are round(k·g1/2^bits) and round(k·g2/2^bits), with the signs of g1 and g2.
        BigInteger b1 = roundedMultiply(k, constants.getG1(), bits);
        BigInteger b2 = roundedMultiply(k, constants.getG2(), bits);

        BigInteger k1 = k.subtract(b1.multiply(constants.getA11()).add(b2.multiply(constants.getA21())));
        // k2 is the negation of b1·a12 + b2·a22.
        BigInteger k2 = b1.multiply(constants.getA12()).add(b2.multiply(constants.getA22())).negate();

        return new BigInteger[]{k1, k2};
    }

    /**
     * Computes value * |factor| / 2^bits rounded to the nearest integer, carrying the sign of factor.
     */
    public BigInteger roundedMultiply(BigInteger value, BigInteger factor, int bits) {
        boolean isNegative = factor.signum() < 0;
        BigInteger a = value.multiply(factor.abs());
        // Bit bits−1 is the first bit shifted out, so it decides rounding up; bits must be at
        // least 1. Example: with bits=2, a=13 (1101) gives 3, since 3.25 rounds down, and a=14
        // (1110) gives 4, since 3.5 rounds up.
        boolean shouldRound = a.testBit(bits - 1);
        BigInteger b = a.shiftRight(bits);
        if (shouldRound) {
            b = b.add(ScalarUtils.ONE);
        }
        return isNegative ? b.negate() : b;
    }

    @Override
    public Precomputation getHolder() {
        return holder;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

}
