package app.module;

import android.content.Context;

import java.util.List;

/**
 * A component that is created from a context and lists the components it depends on.
 */
public interface ModuleComponent<T> {

    /**
     * A list of components that this component depends on.
     */
    List<Class<? extends ModuleComponent<?>>> getDependencies();

    /**
     * Creates the underlying component.
     */
    T createComponent(Context application);

}
