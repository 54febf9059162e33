package app.measurement;

import android.content.Context;
import android.os.Looper;

/**
 * isMainThread compares the calling thread's Looper with the main Looper; the constructor keeps no
 * state.
 */
public final class MainThreadChecker {
    public MainThreadChecker(Context context) {
    }

    public static final boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
