/*
 * Builds a new AdStorage on every get() call. Each of its three inputs (a Context, a StorageConfig
 * and an Executor) is read from its own provider at the moment of the call.
 */
package app.ads2;

import android.content.Context;

import java.util.concurrent.Executor;

public final class AdStorageProvider implements InstanceFactory {

    public final Provider contextProvider;

    public final Provider configProvider;

    public final Provider executorProvider;

    public AdStorageProvider(Provider contextProvider, Provider configProvider, Provider executorProvider) {
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
        this.executorProvider = executorProvider;
    }

    @Override
    public final Object get() {
        // Providers are read in the order context, config, executor. A provider that yields
        // another type makes the cast throw ClassCastException.
        Context context = (Context) this.contextProvider.get();
        StorageConfig config = (StorageConfig) this.configProvider.get();
        Executor executor = (Executor) this.executorProvider.get();
        return new AdStorage(context, config, executor);
    }
}
