/*
 * A BigScalar that also carries an associated IntVector.
 */
package numeric;

public interface ScalarVectorPair extends BigScalar {

    IntVector getVector();

}
