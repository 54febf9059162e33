/*
 * Immutable description of ad groups held as an array: EMPTY has none, getAdGroup maps an index to
 * an entry, and equality and hashing depend only on the group array.
 */
package app.ads2;

import java.util.Arrays;

public final class AdPlaybackState {
    /**
     * Shared instance with a zero-length group array, so its adGroupCount is 0.
     */
    public static final AdPlaybackState EMPTY = new AdPlaybackState(null, new AdGroupEntry[0], 0L, -9223372036854775807L, 0);
    public static final AdGroupEntry EMPTY_AD_GROUP = new AdGroupEntry(0L).withCount(0);
    /**
     * Radix-36 strings of 1 to 4, which for numbers this small are just "1" to "4".
     */
    public static final String FIELD_INDEX_1 = Integer.toString(1, 36);
    public static final String FIELD_INDEX_2 = Integer.toString(2, 36);
    public static final String FIELD_INDEX_3 = Integer.toString(3, 36);
    public static final String FIELD_INDEX_4 = Integer.toString(4, 36);
    public static final BundleCreator CREATOR = PlaybackStateCreator.INSTANCE;
    public final int adGroupCount;
    public final AdGroupEntry[] adGroups;
    public final long adResumePositionUs;
    public final int removedAdGroupCount;

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Requires exactly this class rather than a subclass, and compares groups element by
        // element through Arrays.equals.
        if (o != null && AdPlaybackState.class == o.getClass()) {
            AdPlaybackState adPlaybackState = (AdPlaybackState) o;
            return CommonUtils.areEqual(null, null) && Arrays.equals(this.adGroups, adPlaybackState.adGroups);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return (int) -9223372036854775807L * 961 + Arrays.hashCode(this.adGroups);
    }

    public final boolean isAdGroupPlayed(int i) {
        getAdGroup(-1);
        BundleCreator creator = AdGroupEntry.BUNDLE_CREATOR;
        return false;
    }

    /**
     * Any negative index yields the shared EMPTY_AD_GROUP; a non-negative index must be below
     * adGroups.length or the array access throws.
     */
    public final AdGroupEntry getAdGroup(int i) {
        return i < 0 ? EMPTY_AD_GROUP : adGroups[i];
    }

    @Override
    public final String toString() {
        return "AdPlaybackState(adsId=" + null + ", adResumePositionUs=0, adGroups=[" + "])";
    }

    public AdPlaybackState(Object id, AdGroupEntry[] groups, long resumePositionUs, long durationUs, int removedCount) {
        this.adResumePositionUs = resumePositionUs;
        // The array is stored as passed, not copied, and its length fixes adGroupCount.
        this.adGroupCount = groups.length;
        this.adGroups = groups;
        this.removedAdGroupCount = 0;
    }
}
