/*
 * Task holding a user property's name, origin, raw value and hashed flag, which on execute sends
 * them to the owner's service.
 */
package app.measurement2;

import android.os.RemoteException;

import app.dynamic.ValueWrapper;
import app.service.Preconditions;

public final class SetUserPropertyTask extends TaskBase {
  public final ActivityUtils owner;
  public final String propertyName;
  public final String propertyOrigin;
  public final Object value;
  public final boolean hashed;

  public SetUserPropertyTask(ActivityUtils owner, String name, String origin, Object value, boolean hashed) {
    super(owner, true);
    this.owner = owner;
    this.propertyName = name;
    this.propertyOrigin = origin;
    this.value = value;
    this.hashed = hashed;
  }

  @Override
  public final void execute() throws RemoteException {
    // The raw value is wrapped with ValueWrapper.wrap at execute time, and the inherited createdAt
    // is passed as the property's timestamp.
    Preconditions.checkNotNull(ActivityUtils.getService(owner)).setUserProperty(this.propertyName, this.propertyOrigin,
            ValueWrapper.wrap(this.value), this.hashed, this.createdAt);
  }
}
