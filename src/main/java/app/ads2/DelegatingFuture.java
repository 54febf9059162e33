/*
 * Future whose get, timed get, isCancelled and isDone all forward to the future returned by the
 * abstract getFuture, which is called again on every use. Exceptions such as ExecutionException or
 * TimeoutException come straight from that delegate.
 */
package app.ads2;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public abstract class DelegatingFuture extends DelegatingObject implements Future {
    @Override
    public final Object get() throws InterruptedException, ExecutionException {
        return getFuture().get();
    }

    @Override
    public final boolean isCancelled() {
        return getFuture().isCancelled();
    }

    @Override
    public final boolean isDone() {
        return getFuture().isDone();
    }

    @Override
    public final Object get(long timeout, TimeUnit timeUnit) throws InterruptedException, ExecutionException, TimeoutException {
        return getFuture().get(timeout, timeUnit);
    }

    public abstract Future getFuture();
}
