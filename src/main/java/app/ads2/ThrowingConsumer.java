/*
 * A single-value callback whose accept may throw any checked Exception.
 */
package app.ads2;

public interface ThrowingConsumer {
    void accept(Object value) throws Exception;
}
