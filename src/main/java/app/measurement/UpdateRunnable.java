/*
 * Runnable that first passes its UpdateData to the static AppMeasurementManager.initialize. It
 * then calls initializeMeasurement on the same manager with that data's initParams.
 */
package app.measurement;

public final class UpdateRunnable implements Runnable {
    public final AppMeasurementManager owner;
    public final UpdateData data;

    @Override
    public final void run() {
        AppMeasurementManager.initialize(this.owner, this.data);
        this.owner.initializeMeasurement(this.data.initParams);
    }

    public UpdateRunnable(AppMeasurementManager owner, UpdateData data) {
        this.owner = owner;
        this.data = data;
    }
}
