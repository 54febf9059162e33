/*
 * Keeps the application context of the given context, passing both the context and its application
 * context through checkNotNull first.
 */
package app.measurement;

import android.content.Context;

import common.ArgumentChecks;

public final class ContextHolder {
    public final Context appContext;

    public ContextHolder(Context context) {
        ArgumentChecks.checkNotNull(context);
        Context applicationContext = context.getApplicationContext();
        ArgumentChecks.checkNotNull(applicationContext);
        this.appContext = applicationContext;
    }
}
