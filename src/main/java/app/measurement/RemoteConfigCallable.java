/*
 * Builds a new RemoteConfig named "internal.remoteConfig" on each call, wrapping a
 * RemoteConfigFunction bound to the stored ConfigContext and app name, the same pattern as
 * AppMetadataCallable.
 */
package app.measurement;

import app.measurement2.RemoteConfig;

import java.util.concurrent.Callable;

public final class RemoteConfigCallable implements Callable {
    public final ConfigContext delegate;
    public final String appName;

    public RemoteConfigCallable(ConfigContext configContext, String appName) {
        this.delegate = configContext;
        this.appName = appName;
    }

    @Override
    public final Object call() {
        return new RemoteConfig("internal.remoteConfig", new RemoteConfigFunction(this.delegate, this.appName));
    }
}
