/*
 * Orders zzka values by walking both through ByteSequenceIterator in step; arguments of any other
 * type fail the casts with ClassCastException.
 */
package app.measurement2;

import com.google.android.gms.internal.measurement.zzka;

import java.util.Comparator;

// Compares byte sequences as unsigned bytes, then by length.
public final class BytesComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        zzka first = (zzka) obj;
        ByteSequenceIterator firstIterator = new ByteSequenceIterator(first);
        zzka second = (zzka) obj2;
        ByteSequenceIterator secondIterator = new ByteSequenceIterator(second);
        while (firstIterator.hasNext() && secondIterator.hasNext()) {
            // Masking with 255 lets byte 0x80 (-128) sort above 0x7F (127), not below it.
            int compareTo = Integer.valueOf(firstIterator.nextByte() & 255).compareTo(Integer.valueOf(secondIterator.nextByte() & 255));
            if (compareTo != 0) {
                return compareTo;
            }
        }
        // Reached once either iterator runs out with every shared byte equal; the tie is broken by
        // comparing zzd() values.
        return Integer.valueOf(first.zzd()).compareTo(Integer.valueOf(second.zzd()));
    }
}
