/*
 * Remote task that sends one health-data log call to the service held by an ActivityUtils client.
 * The constructor passes false to RemoteTask. execute sends a fixed first argument of 5, the
 * stored name and the wrapped data, followed by two wrapped nulls.
 */
package app.measurement2;

import android.os.RemoteException;
import l6.Wrappers;
import app.service.Preconditions;

public final class HealthDataTask extends RemoteTask {

    public final ActivityUtils utils;
    public final String name;
    public final Object data;

    public HealthDataTask(ActivityUtils client, boolean active, int priority, String name, Object data, Object hasState, Object firstMillis) {
        super(client, false);
        this.utils = client;
        this.name = name;
        this.data = data;
    }

    @Override
    public final void execute() throws RemoteException {
        Preconditions.checkNotNull(ActivityUtils.getService(utils)).logHealthData(5, this.name, Wrappers.wrap(data), Wrappers.wrap(null), Wrappers.wrap(null));
    }

}
