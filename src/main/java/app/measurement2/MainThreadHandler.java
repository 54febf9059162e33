/*
 * Handler bound to the given looper that also keeps a main-looper reference.
 */
package app.measurement2;

import android.os.Handler;
import android.os.Looper;

public final class MainThreadHandler extends Handler {
    public final Looper looper;

    public MainThreadHandler(Looper looper) {
        super(looper);
        // Holds the main looper even when the handler dispatches on a different one.
        this.looper = Looper.getMainLooper();
    }
}
