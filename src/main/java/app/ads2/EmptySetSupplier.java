/*
 * Supplies Collections.emptySet through both get and getValue, ignoring the ListenerSets it was
 * built with; the returned set is immutable, so callers cannot add to it.
 */
package app.ads2;

import java.util.Collections;
import java.util.Set;

public final class EmptySetSupplier implements InstanceFactory {
    public final ListenerSets builder;

    @Override
    public final Object get() {
        return getValue();
    }

    public final Object getValue() {
        Set emptySet = Collections.emptySet();
        FactoryChecks.checkNotNull(emptySet);
        return emptySet;
    }

    public EmptySetSupplier(ListenerSets builder) {
        this.builder = builder;
    }
}
