package app.measurement;

import java.util.concurrent.Callable;

/**
 * Runs a lookup on the helper's store data source for appId with the raw response and mapping URL,
 * and returns its result. ensureInitialized is called on the store first, so the data source is
 * reached only after initialization.
 */
public final class ServiceLookupCallable implements Callable {
  public final MeasurementHelper requestor;
  public final String appId;
  public final String rawResponse;
  public final String mappingUrl;

  public ServiceLookupCallable(MeasurementHelper requestor, String appId, String rawResponse,
      String mappingUrl) {
    this.requestor = requestor;
    this.appId = appId;
    this.rawResponse = rawResponse;
    this.mappingUrl = mappingUrl;
  }

  @Override
  public final Object call() throws Exception {
    MeasurementHelper.getStore(this.requestor).ensureInitialized();
    return MeasurementHelper.getStore(this.requestor).getDataSource().lookup(
        this.appId, this.rawResponse, this.mappingUrl);
  }
}
