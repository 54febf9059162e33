/*
 * Turns the collected value holders into an unmodifiable list of their values, keeping the input
 * order and size.
 */
package app.ads2;

import com.google.android.gms.internal.ads.zzfrx;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class ListResultCollector extends ResultAggregator {
    public ListResultCollector(zzfrx zzfrx, boolean allMustSucceed) {
        super(zzfrx, true);
        init();
    }

    @Override
    public final Object collectValues(List values) {
        List result = com.google.android.gms.internal.ads.O0l_2.qbxsmfdq(values.size());
        Iterator it = values.iterator();
        while (it.hasNext()) {
            ValueHolder holder = (ValueHolder) it.next();
            result.add(holder != null ? holder.value : null);
        }
        return Collections.unmodifiableList(result);
    }
}
