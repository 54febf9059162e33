/*
 * Callback that takes a single untyped result object.
 */
package app.ads2;

public interface ResultConsumer {
    void accept(Object result);
}
