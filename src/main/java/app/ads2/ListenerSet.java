/*
 * Fans a single onEvent call out to every listener in the dispatcher's set.
 */
package app.ads2;

import java.util.Set;

public final class ListenerSet extends ListenerDispatcher implements SimpleEventListener {

    public ListenerSet(Set set)
    {
        super(set);
    }

    @Override
    public final void onEvent()
    {
        forEachListener(listener -> ((SimpleEventListener) listener).onEvent());
    }
}
