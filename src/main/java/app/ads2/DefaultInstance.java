/*
 * Stateless marker type that exposes one shared instance through the INSTANCE constant.
 */
package app.ads2;

public final class DefaultInstance implements InstanceMarker {

   public static final DefaultInstance INSTANCE = new DefaultInstance();

}
