/*
 * Singleton Supplier whose get returns the list from ListFlags.getList() unchanged.
 */
package app.measurement;

import app.measurement2.ListFlags;

public final class ListValueProvider implements Supplier {
    public static final ListValueProvider INSTANCE = new ListValueProvider();

    @Override
    public final Object get() {
        ConfigFlag flag = FlagConstants.FLAG;
        return ListFlags.getList();
    }
}
