package app.ads2;

/**
 * Keeps only the source; the constructor's wrap argument is not stored.
 */
public final class AdEventConsumer implements ResultConsumer {
    public final AdEventSource source;

    public AdEventConsumer(AdEventSource source, boolean wrap) {
        this.source = source;
    }

    @Override
    public final void accept(Object result) {
        // The result is only checked for its type.
        ServiceCallbacks callbacks = (ServiceCallbacks) result;
    }
}
