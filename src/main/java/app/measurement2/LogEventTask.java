/*
 * Task that captures one event's origin, name, parameters, optional timestamp and two booleans,
 * then on execute hands them to the service that ActivityUtils.getService returns for owner.
 */
package app.measurement2;

import android.os.Bundle;
import android.os.RemoteException;

import app.service.Preconditions;

public final class LogEventTask extends TaskBase {
  public final ActivityUtils owner;
  public final Long timestamp;
  public final String origin;
  public final String name;
  public final boolean success;
  public final boolean realtime;
  public final Bundle params;

  public LogEventTask(ActivityUtils owner,
               Long timestamp, String origin, String name, Bundle params, boolean realtime,
               boolean success) {
    super(owner, true);
    this.owner = owner;
    this.timestamp = timestamp;
    this.origin = origin;
    this.name = name;
    this.params = params;
    this.realtime = realtime;
    this.success = success;
  }

  @Override
  public final void execute() throws RemoteException {
    // A null timestamp falls back to the inherited createdAt; a non-null one is unboxed and used
    // as is.
    long timestampToUse = this.timestamp == null
            ? this.createdAt
            : this.timestamp.longValue();

    // The service call takes realtime before success and the timestamp last, an order that differs
    // from the constructor's.
    Preconditions.checkNotNull(ActivityUtils.getService(owner)).logEvent(origin, name,
            params, realtime, success, timestampToUse);
  }
}
