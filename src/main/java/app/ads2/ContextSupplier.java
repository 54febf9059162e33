/*
 * Factory whose get casts its provider to ContextModule, reads its Context and wraps it in a new
 * ContextComponent each time. A provider of another type fails with ClassCastException.
 */
package app.ads2;

import android.content.Context;

public final class ContextSupplier implements ComponentFactory {
    public final ComponentProvider contextProvider;

    public ContextSupplier(ComponentProvider provider) {
        contextProvider = provider;
    }

    @Override
    public final Object get() {
        Context context = ((ContextModule) contextProvider).getContext();
        return new ContextComponent(context);
    }
}
