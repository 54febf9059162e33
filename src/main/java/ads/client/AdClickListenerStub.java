/*
 * Turns onClick calls that arrive through the binder base into onAdClicked on the wrapped
 * listener, which must be non-null.
 */
package ads.client;

public final class AdClickListenerStub extends AdClickListenerBase
{
    public final AdClickListener listener;
    
    public AdClickListenerStub(final AdClickListener listener) {
        this.listener = listener;
    }
    
    @Override
    public final void onClick() {
        this.listener.onAdClicked();
    }
}
