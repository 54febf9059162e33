/*
 * Takes an AdRequestBuilder, puts the held config under the held name, and returns that same
 * builder for chaining.
 */
package app.ads2;

public final class AddConfigFunction implements ValueFunction {
    public final String name;
    public final AdConfig config;

    public AddConfigFunction(String name, AdConfig config) {
        this.name = name;
        this.config = config;
    }

    @Override
    public final Object apply(Object input) {
        AdRequestBuilder builder = ((AdRequestBuilder) input);
        builder.putConfig(name, config);
        return builder;
    }
}
