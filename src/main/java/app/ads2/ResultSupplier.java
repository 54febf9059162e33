/*
 * Factory that forwards every get straight to the module's provideResult, with no caching or
 * wrapping.
 */
package app.ads2;

public final class ResultSupplier implements ComponentFactory {
    public final ResultModule source;

    public ResultSupplier(ResultModule module) {
        source = module;
    }

    @Override
    public final Object get() {
        return source.provideResult();
    }
}
