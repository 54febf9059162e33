/*
 * Contract for a BigInteger value that also reports an integer degree.
 */
package numeric;

import java.math.BigInteger;

public interface BigScalar {

    BigInteger getValue();
    int degree();

}
