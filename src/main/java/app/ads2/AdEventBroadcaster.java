/*
 * Passes start and stop events to the listeners of the inherited set through forEachListener,
 * casting each one to StartStopListener.
 */
package app.ads2;

import java.util.Set;

public final class AdEventBroadcaster extends ListenerSet
{
    public AdEventBroadcaster(Set eventsSet)
    {
        super(eventsSet);
    }

    public final void onStart()
    {
        forEachListener(listener -> ((StartStopListener) listener).onStart());
    }

    public final void onStop()
    {
        forEachListener(listener -> ((StartStopListener) listener).onStop());
    }
}
