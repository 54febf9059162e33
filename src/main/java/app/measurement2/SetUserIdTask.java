/*
 * Remote task that sends one user id to the client's service together with the startTime inherited
 * from RemoteTask.
 */
package app.measurement2;

import android.os.RemoteException;

public final class SetUserIdTask extends RemoteTask {

    public final String userId;
    public final ActivityUtils client;

    public SetUserIdTask(ActivityUtils client, String userId) {
        super(client, true);
        this.client = client;
        this.userId = userId;
    }

    @Override
    public final void execute() throws RemoteException {
        y5.lO_2.l1(ActivityUtils.getService(client)).setUserId(userId, startTime);
    }

}
