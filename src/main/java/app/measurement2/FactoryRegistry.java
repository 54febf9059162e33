/*
 * Combines component registries so that a class is checked against each in turn, and the first
 * registry that claims it supplies the registration; if none claims it, getRegistration throws
 * UnsupportedOperationException naming the class.
 */
package app.measurement2;

public final class FactoryRegistry implements ComponentRegistry {
    public final ComponentRegistry[] factories;

    @Override
    public final boolean isRegistered(Class cls) {
        ComponentRegistry[] registries = this.factories;
        // Only indexes 0 and 1 are consulted, so the array must hold at least two registries and
        // any further ones are ignored.
        for (int i = 0; i < 2; i++) {
            if (registries[i].isRegistered(cls)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final SizedEntry getRegistration(Class cls) {
        ComponentRegistry[] registries = this.factories;
        int i = 0;
        while (i < 2) {
            ComponentRegistry registry = registries[i];
            if (!registry.isRegistered(cls)) {
                i++;
            } else {
                return registry.getRegistration(cls);
            }
        }
        String name = cls.getName();
        throw new UnsupportedOperationException("No factory is available for message type: ".concat(name));
    }

    public FactoryRegistry(ComponentRegistry... factoryArr) {
        this.factories = factoryArr;
    }
}
