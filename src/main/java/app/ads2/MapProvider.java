package app.ads2;

import java.util.Map;

/**
 * Subclasses supply asMap(); createIterator ignores its argument.
 */
public abstract class MapProvider
{

    public abstract Map asMap();

    // The index is not passed on; the iterator is always built with 2.
    public final MapIterator createIterator(int i) 
    {
        return new com.google.android.gms.internal.ads.Ohw_2(this, 2);
    }
}
