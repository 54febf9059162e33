/*
 * Assembles a new ScheduledService on every get. It combines a service config, a set of listeners,
 * the shared default executor and a scheduled executor service taken from the last provider.
 */
package app.ads2;

import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

public final class ScheduledServiceFactory implements InstanceFactory {
    public final InstanceProvider configProvider;
    public final InstanceProvider listenersProvider;
    public final InstanceProvider clockProvider;
    public final InstanceProvider executorProvider;

    public ScheduledServiceFactory(InstanceProvider configProvider, InstanceProvider listenersProvider, InstanceProvider clockProvider, InstanceProvider executorProvider) {
        this.configProvider = configProvider;
        this.listenersProvider = listenersProvider;
        this.clockProvider = clockProvider;
        this.executorProvider = executorProvider;
    }

    @Override
    public final Object get() {
        // The config and listener providers must be these concrete factory types, since get is
        // called on the cast instances; any other provider type throws ClassCastException.
        ServiceConfig config = ((ServiceConfigFactory) this.configProvider).get();
        Set listeners = ((SetFactory) this.listenersProvider).get();
        TaskExecutor executor = ExecutorPools.defaultExecutor;
        NullChecks.requireNonNull(executor);
        ScheduledExecutorService service = (ScheduledExecutorService) this.executorProvider.get();
        return new ScheduledService(config, listeners, executor, service);
    }
}
