/*
 * Builds a new AppMetadata named "internal.appMetadata" on each call, wrapping an
 * AppMetadataFunction bound to the stored ConfigContext and app name.
 */
package app.measurement;

import java.util.concurrent.Callable;

import measurementbase.AppMetadata;

public final class AppMetadataCallable implements Callable {
    public final ConfigContext delegate;
    public final String appName;

    public AppMetadataCallable(ConfigContext configContext, String appName) {
        this.delegate = configContext;
        this.appName = appName;
    }

    @Override
    public final Object call() {
        return new AppMetadata("internal.appMetadata", new AppMetadataFunction(this.delegate, this.appName));
    }
}
