/*
 * Builds a new NamedConfig on each get call, taking the name and settings from two providers and
 * casting them to String and ConfigSettings.
 */
package app.ads2;

public final class ConfigProviderFactory implements InstanceFactory {
    public final InstanceProvider nameProvider;
    public final InstanceProvider settingsProvider;

    @Override
    public final Object get() {
        return new NamedConfig((String) this.nameProvider.get(), (ConfigSettings) this.settingsProvider.get());
    }

    public ConfigProviderFactory(InstanceProvider nameProvider, InstanceProvider settingsProvider) {
        this.nameProvider = nameProvider;
        this.settingsProvider = settingsProvider;
    }
}
