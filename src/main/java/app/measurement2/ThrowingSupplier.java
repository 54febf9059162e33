/*
 * Supplier whose get always throws IllegalStateException; one shared INSTANCE is created when the
 * class loads.
 */
package app.measurement2;

public final class ThrowingSupplier implements Supplier {
	public static final ThrowingSupplier INSTANCE;
	static {
		INSTANCE = new ThrowingSupplier();
	}
	@Override
	public final Object get() {
		throw new IllegalStateException();
	}
}
