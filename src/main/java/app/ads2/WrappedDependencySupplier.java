/*
 * Factory whose get fetches a Dependency from its provider and wraps it in a new DependencyHolder
 * each time. A provider yielding another type throws ClassCastException.
 */
package app.ads2;

public final class WrappedDependencySupplier implements ComponentFactory {
    public final ComponentProvider sourceProvider;

    public WrappedDependencySupplier(ComponentProvider provider) {
        sourceProvider = provider;
    }

    @Override
    public final Object get() {
        Dependency dependency = (Dependency) sourceProvider.get();
        return new DependencyHolder(dependency);
    }
}
