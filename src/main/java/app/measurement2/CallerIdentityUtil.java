package app.measurement2;

import android.os.Binder;

public final class CallerIdentityUtil {
    // Retries with the calling identity cleared when the caller is not permitted
    public static Object callWithFallbackIdentity(IdentityCallable callable) {
        try {
            return callable.call();
        } catch (SecurityException originalError) {
            long identity = Binder.clearCallingIdentity();
            try {
                return callable.call();
            } finally {
                Binder.restoreCallingIdentity(identity);
            }
        }
    }
}
