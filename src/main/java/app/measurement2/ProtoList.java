/*
 * Random-access list that can be frozen with makeImmutable and copied into a mutable list of a
 * given capacity.
 */
package app.measurement2;

import java.util.List;
import java.util.RandomAccess;

public interface ProtoList extends List, RandomAccess {
    ProtoList mutableCopyWithCapacity(int i);

    boolean isModifiable();

    void makeImmutable();
}
