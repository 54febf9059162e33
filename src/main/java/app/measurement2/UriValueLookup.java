/*
 * Two-level lookup: the URI's string form selects an inner LookupMap, and the inner key is prefix
 * concatenated with name, with a null prefix counting as no prefix. A null URI or a URI with no
 * inner map gives null.
 */
package app.measurement2;

import android.net.Uri;

import javax.annotation.Nullable;

import lookup.LookupMap;

public final class UriValueLookup {

    public final LookupMap uriMap;

    @Nullable
    public final String lookupValue(@Nullable Uri uri, @Nullable String key, @Nullable String prefix, String name) {

        LookupMap entryMap = null;
        if (uri != null) {
            String uriString = uri.toString();
            entryMap = (LookupMap) uriMap.get(uriString);
        }
        if (entryMap == null) {
            return null;
        }
        // With prefix "p." and name "x", the inner key is "p.x"; with a null prefix it is just
        // "x".
        return (String) entryMap.get((prefix == null ? "" : prefix).concat(name));

    }

    public UriValueLookup(LookupMap map) {
        this.uriMap = map;
    }

}
