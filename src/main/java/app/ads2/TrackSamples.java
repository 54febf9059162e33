/*
 * Per-track sample state. The parallel per-sample arrays start empty, and select resets the queue
 * with the given value and marks the track active.
 */
package app.ads2;

public final class TrackSamples 
{
    public boolean hasTrack;
    public MediaChunk currentChunk;
    public int sampleIndex;
    public long offset;
    public long size;
    public TrackFormat format;
    public boolean active;
    public int trackIndex;
    public long[] timestamps = new long[0];
    public int[] flags = new int[0];
    public int[] sizes = new int[0];
    public long[] offsets = new long[0];
    public boolean[] syncFlags = new boolean[0];
    public boolean[] enabled = new boolean[0];
    public long startTime;
    public boolean keyframe;

    public final SampleBuffer queue;

    public TrackSamples() 
    {
        queue = new SampleBuffer();
    }

    public final boolean isEnabled(int n) 
    {
            // Short-circuits when inactive, so enabled is indexed only for an active track; n must
            // then be below enabled.length.
            return active && enabled[n];
    }

    public final void select(int n) 
    {
        this.queue.reset(n);
        this.active = true;
        this.hasTrack = true;
    }
}
