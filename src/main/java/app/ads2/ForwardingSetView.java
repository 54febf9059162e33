/*
 * A filtered view over a set that also implements Set, with equals and hashCode routed through
 * SetUtils helpers so the view compares and hashes by the rules those helpers define.
 */
package app.ads2;

import java.util.Set;

import javax.annotation.CheckForNull;

public class ForwardingSetView extends FilteredCollection implements Set {
    public ForwardingSetView(Set set, ElementPredicate predicate) {
        super(set, predicate);
    }

    @Override
    public final boolean equals(@CheckForNull Object obj) {
        return SetUtils.setEquals(this, obj);
    }

    @Override
    public final int hashCode() {
        return SetUtils.setHashCode(this);
    }
}
