/*
 * Wraps one BigInteger as a BigScalar whose degree is always 1. Equality and hashing go by the
 * wrapped number, so two instances holding equal values compare equal.
 */
package numeric;

import java.math.BigInteger;

public class BigScalarValue implements BigScalar {

    public final BigInteger value;

    public BigScalarValue(BigInteger value) {
        // A null value makes equals and hashCode throw NullPointerException.
        this.value = value;
    }

    @Override
    public BigInteger getValue() {
        return value;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof BigScalarValue)) return false;
        BigScalarValue that = (BigScalarValue) other;
        return value.equals(that.value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public int degree() {
        return 1;
    }

}
