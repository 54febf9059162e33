/*
 * Stateless InstanceTag marker exposed through one shared instance, with no members of its own.
 */
package app.ads2;

public final class SingletonProvider implements InstanceTag {
    public static final SingletonProvider instance = new SingletonProvider();
}
