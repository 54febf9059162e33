/*
 * Matches a candidate only when it is a DelegatingAdConfig whose delegate equals the target
 * AdConfig.
 */
package app.ads2;

import filters.ObjectFilter;

public final class AdFilter implements ObjectFilter {
    public final AdConfig target;

    public AdFilter(AdConfig target) {
        this.target = target;
    }

    @Override
    public final boolean apply(Object candidate) {
        AdConfig expected = this.target;
        // A null candidate gives false; a candidate that is not an AdConfig throws
        // ClassCastException here.
        AdConfig handler = (AdConfig) candidate;
        boolean matches;
        if (handler instanceof DelegatingAdConfig) {
            matches = DelegatingAdConfig.getDelegate((DelegatingAdConfig) handler).equals(expected);
        } else {
            matches = false;
        }

        return matches;
    }
}
