/*
 * Null-tolerant equality: the same reference, including two nulls, is equal; a null first argument
 * against a non-null is not; otherwise obj1.equals(obj2) decides.
 */
package app.measurement2;

import javax.annotation.CheckForNull;

public final class ObjectsUtil extends ObjectsBase{

    public static boolean equal(@CheckForNull Object obj1, @CheckForNull Object obj2) {
        if (obj1 != obj2) {
            if (obj1 == null) {
                return false;
            }
            if (!obj1.equals(obj2)) {
                return false;
            }
        }
        return true;
    }
}
