/*
 * Remote task that sends an end-of-exposure call for one ad unit id to the client's service,
 * passing the endTime inherited from RemoteTask.
 */
package app.measurement2;

import android.os.RemoteException;

public final class EndAdUnitExposureTask extends RemoteTask {

    public final String adUnitId;
    public final ActivityUtils client;

    public EndAdUnitExposureTask(ActivityUtils client, String adUnitId) {
        super(client, true);
        this.client = client;
        this.adUnitId = adUnitId;
    }

    @Override
    public final void execute() throws RemoteException {
        y5.lO_2.l1(ActivityUtils.getService(client)).endAdUnitExposure(adUnitId, endTime);
    }
}
