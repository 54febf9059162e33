/*
 * Stateless shared function that turns a ConfigEntry into a ConfigPair of its name and value;
 * other argument types fail the cast.
 */
package app.ads2;

import appconfig.ConfigEntry;

public final class ResponseMapper implements ValueFunction {
    public static final ResponseMapper INSTANCE = new ResponseMapper();

    @Override
    public final Object apply(Object configObj) {
        final ConfigEntry config = (ConfigEntry)configObj;
        return new ConfigPair(config.getName(), config.getValue());
    }
}
