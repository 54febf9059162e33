/*
 * Adds a split of a scalar into a BigInteger array.
 */
package crypto.scalar;

import java.math.BigInteger;

public interface ScalarSplitter extends SplitterInfo {

    BigInteger[] split(BigInteger k);

}
