/*
 * Pairs a BigScalar with an IntVector. Its value is the scalar's value alone, and its degree is
 * the product of both degrees, so degree 1 times a vector whose last coefficient is 4 gives 4.
 */
package numeric;

import java.math.BigInteger;


public class ScalarVectorProduct implements ScalarVectorPair {

    public final BigScalar scalar;
    public final IntVector vector;

    public ScalarVectorProduct(BigScalar scalar, IntVector vector) {
        this.scalar = scalar;
        this.vector = vector;
    }

    @Override
    public BigInteger getValue() {
        return scalar.getValue();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ScalarVectorProduct)) return false;
        ScalarVectorProduct that = (ScalarVectorProduct) other;
        return scalar.equals(that.scalar) && vector.equals(that.vector);
    }

    @Override
    public int hashCode() {
        // Rotating the vector hash by 16 bits before the XOR keeps equal scalar and vector hashes
        // from cancelling to zero.
        return scalar.hashCode() ^ Integer.rotateLeft(vector.hashCode(), 16);
    }

    @Override
    public int degree() {
        // An int product, which wraps silently if it exceeds the int range.
        return scalar.degree() * vector.degree();
    }

    @Override
    public IntVector getVector() {
        return vector;
    }

}
