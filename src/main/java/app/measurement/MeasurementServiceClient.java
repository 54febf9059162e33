/*
 * Connects to the measurement service through ServiceClient. It supplies the interface descriptor,
 * the start action and the version number, and passes 93 and the given callbacks to the base
 * constructor. asInterface turns the bound binder into the MeasurementService that callers use.
 */
package app.measurement;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import app.service.ServiceClient;

public final class MeasurementServiceClient extends ServiceClient {
  public MeasurementServiceClient(
      Context context, Looper looper, ServiceClient.ConnectionCallbacks callbacks,
      ServiceClient.OnConnectionFailedListener failedListener) {
    super(context, looper, 93, callbacks, failedListener, null);
  }

  @Override
  public final String getServiceDescriptor() {
    return "com.google.android.gms.measurement.internal.IMeasurementService";
  }

  @Override
  public final String getStartServiceAction() {
    return "com.google.android.gms.measurement.START";
  }

  @Override
  public final int getGmsVersion() {
    return 12451000;
  }

  @Override
  public final IInterface asInterface(IBinder iBinder) {
    // A binder from the same process yields its local MeasurementService directly. A remote
    // binder, or a local interface of another type, is wrapped in MeasurementServiceProxy. A null
    // binder yields null.
    MeasurementService measurementService;
    if (iBinder == null) {
      measurementService = null;
    } else {
      IInterface localInterface = iBinder.queryLocalInterface(
          "com.google.android.gms.measurement.internal.IMeasurementService");
      measurementService = localInterface instanceof MeasurementService
          ? (MeasurementService) localInterface
          : new MeasurementServiceProxy(iBinder);
    }
    return measurementService;
  }
}
