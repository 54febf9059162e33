/*
 * Integer vector backed by an array. The array is cloned on construction and again in
 * getCoefficients, so the caller's array and returned arrays do not share storage with the field.
 */
package numeric;

import java.util.Arrays;

public class IntArrayVector implements IntVector {

    public final int[] coefficients;

    public IntArrayVector(int[] coefficients) {
        this.coefficients = coefficients.clone();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof IntArrayVector)) return false;
        IntArrayVector that = (IntArrayVector) other;
        return Arrays.equals(coefficients, that.coefficients);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(coefficients);
    }

    // The highest entry is stored last
    @Override
    public int degree() {
        // The degree is the value of the last element, so {3, 0, 5} gives 5; an empty array throws
        // ArrayIndexOutOfBoundsException.
        return coefficients[coefficients.length - 1];
    }

    @Override
    public int[] getCoefficients() {
        return coefficients.clone();
    }

}
