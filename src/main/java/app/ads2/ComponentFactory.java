/*
 * Each call to get builds a new Component, while the static create method returns the holder's
 * shared factory instance.
 */
package app.ads2;

public final class ComponentFactory implements InstanceFactory {
    public static ComponentFactory create() {
        return ComponentFactoryHolder.instance();
    }

    @Override
    public final Object get() {
        return new Component();
    }
}
