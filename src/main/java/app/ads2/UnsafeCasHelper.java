package app.ads2;

import sun.misc.Unsafe;

public final class UnsafeCasHelper {
    // Retries the swap while the field still holds the expected value.
    public static boolean casObjectUntilChanged(Unsafe unsafe, Object target, long offset, Object expected, Object update) {
        do {
            if (unsafe.compareAndSwapObject(target, offset, expected, update)) {
                return true;
            }
        } while (unsafe.getObject(target, offset) == expected);
        // False means a re-read found a different reference. The comparison uses identity, not
        // equals.
        return false;
    }
}
