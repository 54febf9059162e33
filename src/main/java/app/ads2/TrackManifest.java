/*
 * Immutable description of one media track: identifiers, microsecond timing, a format, per-type
 * track descriptors and arrays of sample offsets and sizes. The constructor stores every argument
 * directly, arrays included, with no copying or validation. Its parameter order differs from the
 * field order, with groupIndex second and format before chunkCount, so callers must follow the
 * signature exactly.
 */
package app.ads2;

public final class TrackManifest {
    public final int trackId;
    public final long startTimeUs;
    public final long durationUs;
    public final long timeOffsetUs;
    public final long[] sampleOffsets;
    public final long[] sampleSizes;

    public final int groupIndex;

    public final int flags;

    public final int chunkCount;

    public final TrackDescriptor[] tracks;

    public final TrackFormat format;

    /**
     * Indexes tracks directly by trackType, so a value outside the array bounds throws
     * ArrayIndexOutOfBoundsException.
     */
    public final TrackDescriptor getTrack(int trackType) {
        return tracks[trackType];
    }

    public TrackManifest(
            int trackId,
            int groupIndex,
            long startTimeUs,
            long durationUs,
            long timeOffsetUs,
            TrackFormat format,
            int chunkCount,
            TrackDescriptor[] tracks,
            int flags,
            long[] sampleOffsets,
            long[] sampleSizes) {
        this.trackId = trackId;
        this.groupIndex = groupIndex;
        this.startTimeUs = startTimeUs;
        this.durationUs = durationUs;
        this.timeOffsetUs = timeOffsetUs;
        this.format = format;
        this.chunkCount = chunkCount;
        this.tracks = tracks;
        this.flags = flags;
        this.sampleOffsets = sampleOffsets;
        this.sampleSizes = sampleSizes;
    }
}
