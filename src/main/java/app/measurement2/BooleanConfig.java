/*
 * Declares two boolean accessors for implementations to supply.
 */
package app.measurement2;

public interface BooleanConfig {

    boolean isFirst();

    boolean isSecond();

}
