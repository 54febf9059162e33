/*
 * Compare-and-set helper that returns true on success and false only when the field holds another
 * value.
 */
package app.ads2;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * Static AtomicReferenceFieldUpdater helper util functions.
 */
public final class AtomicHelper
{
    /**
     * Performs a CAS
     */
    public final static boolean compareAndSetOrRetry(
        AtomicReferenceFieldUpdater updater,
        Object instance, Object expectedValue, Object newValue)
    {
        // Loops only while the CAS fails but the field still equals expectedValue by identity,
        // treating that as a spurious failure.
        for (;;)
        {
            if (updater.compareAndSet(instance, expectedValue, newValue))
            {
                return true;
            }
            if (updater.get(instance) != expectedValue)
            {
                // The field now holds a different value, so the CAS genuinely lost.
                return false;
            }
            else
            {
                // Spurious failure
            }
        }
    }
}
