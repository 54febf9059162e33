/*
 * Holds a final reference to an AdsSettingsManager, kept as the delegate for the implemented
 * interface.
 */
package ads.client;

public final class AdListenerDelegateHolder implements u4.qbxsmfdq_2
{
    public final AdsSettingsManager delegate;
    
    public AdListenerDelegateHolder(final AdsSettingsManager delegate) {
        this.delegate = delegate;
    }
    
}
