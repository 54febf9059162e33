/*
 * Contract for an integer vector that exposes its coefficients and a degree.
 */
package numeric;

public interface IntVector {

    int degree();
    int[] getCoefficients();

}
