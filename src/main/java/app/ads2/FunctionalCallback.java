/*
 * Fallback future. recover casts its first argument to a ValueFunction and applies it to the
 * caught Throwable, and handleResult completes this future with the value it is given.
 */
package app.ads2;

public final class FunctionalCallback extends FallbackFuture {
    public FunctionalCallback(ExecutableFuture executableFuture, Class cls, ValueFunction valueFunction) {
        super(executableFuture, cls, valueFunction);
    }

    @Override
    public final void handleResult(Object obj) {
        set(obj);
    }

    @Override
    public final Object recover(Object obj, Throwable th) throws Exception {
        ValueFunction function = (ValueFunction) obj;
        return function.apply(th);
    }
}
