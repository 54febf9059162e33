/*
 * Caches availability error codes per minimum version, so repeated checks can skip
 * ApiAvailability. resolveAvailability looks in the SparseIntArray first. It then treats the
 * version as available if any higher version is already cached as 0, and only after that asks
 * ApiAvailability. Every computed code is stored, and clearCache empties the array so later calls
 * query again.
 */
package app.service;

import android.content.Context;
import android.util.SparseIntArray;

import com.google.errorprone.annotations.ResultIgnorabilityUnspecified;

import playservices.ApiAvailability;

public final class AvailabilityCache {

    /**
     * Maps a version to its resolved code; getCachedCode returns -1 when a version is absent.
     */
    public final SparseIntArray codeCache;
    public ApiAvailability availability;

    public AvailabilityCache(ApiAvailability availibility) {
        this.codeCache = new SparseIntArray();
        Preconditions.checkNotNull(availibility);
        this.availability = availibility;
    }

    public final int getCachedCode(Context context, int gmsVersion) {
        return this.codeCache.get(gmsVersion, -1);
    }
    public final void clearCache() {
        this.codeCache.clear();
    }

    @ResultIgnorabilityUnspecified
    public final int resolveAvailability(Context context, com.google.android.gms.common.api.qbxsmfdq_2.O0_2 options) {
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(options);
        // When the options report that no check is needed, 0 is returned and nothing is cached.
        if (!options.O1()) {
            return 0;
        }
        int minApkVersion = options.OO();
        int cachedCode = this.getCachedCode(context, minApkVersion);
        int resolved;

        label74:
        {
            if (cachedCode != -1) {
                return cachedCode;
            }

            // A higher cached version that resolved to success means this version is available too.
            for(resolved = 0; resolved < this.codeCache.size(); ++resolved) {
                int key = this.codeCache.keyAt(resolved);
                if (key > minApkVersion && this.codeCache.get(key) == 0) {
                    // The loop index doubles as the result: setting it to 0 and leaving the
                    // labeled block skips the -1 assignment below. Example: with {12000000→0}
                    // cached, a request for 11000000 yields 0 without any query.
                    resolved = 0;
                    break label74;
                }
            }

            resolved = -1;
        }

        if (resolved == -1) {
            resolved = this.availability.getErrorCode(context, minApkVersion);
        }

        // Inferred and queried codes are both stored, so the next call for this version returns
        // straight from the cache.
        this.codeCache.put(minApkVersion, resolved);
        return resolved;
    }
}
