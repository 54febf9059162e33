package app.measurement2;

/**
 * Single-method check on an int index that returns true or false.
 */
public interface IntPredicate {
	boolean test(
			final int index);
}
