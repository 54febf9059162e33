/*
 * A Collection type that also returns a Set from asSet().
 */
package app.ads2;

import java.util.Collection;
import java.util.Set;

public interface KeyedCollection extends Collection {
    Set asSet();
}
