/*
 * Sorted field map that freezes its repeated-field lists along with itself when made immutable.
 */
package app.measurement2;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class ImmutableMapField extends SmallSortedMap {
    public ImmutableMapField(int i) {
        // Passes i and null straight to the base constructor.
        super(i, null);
    }

    // Wraps the list values of repeated fields as unmodifiable before freezing the map.
    @Override
    public final void makeImmutable() {
        // The guard keeps a second call from wrapping lists that are already unmodifiable.
        if (!isImmutable()) {
            // Entries live in two stores, the array part and the overflow part, so both loops are
            // needed to reach every field.
            for (int i = 0; i < super.getArrayEntryCount(); i++) {
                Map.Entry arrayEntry = super.getArrayEntry(i);
                if (((FieldDescriptor) arrayEntry.getKey()).isRepeated()) {
                    arrayEntry.setValue(Collections.unmodifiableList((List) arrayEntry.getValue()));
                }
            }
            for (Map.Entry entry2 : (Iterable<Map.Entry>) super.getOverflowIterable()) {
                if (((FieldDescriptor) entry2.getKey()).isRepeated()) {
                    entry2.setValue(Collections.unmodifiableList((List) entry2.getValue()));
                }
            }
        }
        // Always runs, so the map is frozen even when the lists were already wrapped.
        super.makeImmutable();
    }
}
