/*
 * Static factories for key builders, either sorted by a supplied comparator or made through a
 * fixed-size builder.
 */
package app.ads2;

import com.google.android.gms.internal.ads.O0I_2;

import java.util.Comparator;

public class ComparatorFactory {

    public static KeysBuilder ofComparator(Comparator comparator) {
        return new SortedKeysBuilder(comparator);
    }

    // The expected key count is fixed at 8.
    public static KeysBuilder ofCapacity(int capacity){
        return new O0I_2(8);
    }

    public ComparatorFactory(ComparatorFactoryToken token) {
    }
}
