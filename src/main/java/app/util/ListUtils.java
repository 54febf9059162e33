package app.util;

import java.util.Collection;

/**
 * Checks on lists and other collections.
 */
public class ListUtils {

    /**
     * True for null or a collection with no elements.
     */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
