/*
 * Wraps a single final AppMeasurementManager reference that is set at construction.
 */
package app.measurement;

public final class DelegateHolder {
    public final AppMeasurementManager delegate;

    public DelegateHolder(AppMeasurementManager delegate) {
        this.delegate = delegate;
    }
}
