/*
 * Future that also accepts a Runnable to be run on a given Executor.
 */
package app.ads2;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public interface ExecutableFuture<V> extends Future<V> {
    void addListener(Runnable runnable, Executor executor);
}
