/*
 * Runnable that defers a retry. When run, it calls the manager's retryLoadWithContext with the
 * captured context and a null second argument.
 */
package ads.client;

import android.content.Context;

public final class AdLoadRetryTask implements Runnable
{
    public final AdsSettingsManager manager;
    public final Context context;
    
    public AdLoadRetryTask(final AdsSettingsManager manager, final Context context, final String value) {
        this.manager = manager;
        this.context = context;
    }
    
    @Override
    public final void run() {
        manager.retryLoadWithContext(context, null);
    }
}
