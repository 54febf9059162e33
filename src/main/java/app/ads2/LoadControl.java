/*
 * Decides when media loading continues and when playback may start, using thresholds in
 * microseconds and a byte target shared with its BufferAllocator. onTracksSelected sets the byte
 * target from the selected renderers. shouldContinueLoading is polled with the buffered duration
 * and stores its answer in isBuffering, which feeds into the next poll. shouldStartPlayback
 * compares buffered time with one of two thresholds. onPrepared, onStopped and onReleased clear
 * the target and the flag, and the last two also reset the allocator.
 */
package app.ads2;

public final class LoadControl implements LoadPolicy
{



    public final BufferAllocator allocator;

    /**
     * All four durations are microseconds; the Ms setters multiply by 1000, so 15000 ms is stored
     * as 15000000.
     */
    public long minBufferUs;
    public long maxBufferUs;
    public long bufferForPlaybackUs;
    public long bufferForPlaybackAfterRebufferUs;

    /**
     * Byte target summed in onTracksSelected and copied into the allocator; zero until tracks are
     * selected and after each reset.
     */
    public int targetBufferSize;
    /**
     * Answer from the last shouldContinueLoading call; while it is true, loading may go on between
     * the bounds until the byte target is met.
     */
    public boolean isBuffering;






    @Override
    public final void onReleased() {

        resetTargetBuffer(true);

    }



    /**
     * With true the allocator is reset as well; onPrepared passes false, so allocated memory is
     * kept at that point.
     */
    public final void resetTargetBuffer(boolean z) {


        targetBufferSize = 0;
        isBuffering = false;

        if (z) {

            this.allocator.reset();
        }

    }



    @Override
    public final boolean retainBackBuffer() {
        return false;
    }

    @Override
    public final void onStopped() {

        resetTargetBuffer(true);

    }


    @Override
    public final long getBackBufferDurationUs() {
        return 0;
    }



    @Override
    public final void onTracksSelected(PlaybackTimeline timeline, PeriodId periodId,
                    TrackRenderer[] renderers,
                    TrackGroupSet trackGroups,
                    TrackSelectionItem[] selections)
    {

        // Restarts the sum so that selecting tracks again does not add on top of the previous
        // target.
        this.targetBufferSize = 0;

        // Only the first two slots are counted, so both arrays must hold at least two entries or
        // indexing throws ArrayIndexOutOfBoundsException.
        int i = 0;

        // Track type 1 gets the smaller buffer share, every other type the larger one.
        while (i < 2) {
            if (selections[i] != null) {
                // Example: a type-1 track in slot 0 and another type in slot 1 give 13107200 +
                // 131072000 = 144179200 bytes; an empty slot adds nothing.
                this.targetBufferSize += renderers[i].getTrackType() != 1 ? 131072000 : 13107200;
            }
            i++;
        }

        this.allocator.setTargetBufferSize(this.targetBufferSize);

    }

    @Override
    public final void onPrepared() {
        resetTargetBuffer(false);
    }



    @Override
    public final BufferAllocator getAllocator() {
        return allocator;
    }


    @Override
    public final boolean shouldStartPlayback(PlaybackTimeline timeline, PeriodId periodId, long l, float f, boolean z, long l2)
    {
        long l1;


        // z selects the after-rebuffer threshold. A threshold of zero or less allows an immediate
        // start. Example with defaults and z false: 2000000 us buffered is below 2500000, so
        // playback waits.
        if (z) {
            l1 = this.bufferForPlaybackAfterRebufferUs;
        } else {
            l1 = this.bufferForPlaybackUs;
        }

        return l1<=0 || l>=l1;


    }

    @Override
    public final boolean shouldContinueLoading(long j, long j2, float f)
    {
        boolean z=true;

        int i;

        // i classifies the buffered duration: 0 above the maximum, 2 below the minimum, 1 in
        // between, with both bounds inclusive in the middle class.
        if (j2 > this.maxBufferUs) {
            i = 0;
        } else {
            i = j2 < this.minBufferUs ? 2 : 1;
        }

        // Example with defaults: 20000000 us gives i = 1, so loading continues only if isBuffering
        // was already true and allocated bytes are still under the target.
        int allocated = this.allocator.getTotalBytesAllocated();

        int toc3=targetBufferSize;

        // Keep loading below the minimum buffer, or between the bounds while still
        // buffering and the target size has not been reached.
        if ((i != 2) && (i != 1 || !this.isBuffering || allocated >= toc3)) {
            z=false;
        }

        // Stored before returning, so once loading stops in the middle band it resumes only after
        // the buffer drops below the minimum.
        isBuffering=z;

        return z;
    }



    public final synchronized void setMinBufferMs(int mins)
    {
        // The int is widened to long before multiplying, so large millisecond values do not
        // overflow; the three setters below do the same.
        this.minBufferUs = ((long) mins) * 1000;
    }

    public final synchronized void setMaxBufferMs(int maxs)
    {
        this.maxBufferUs = ((long) maxs) * 1000;
    }


    public final synchronized void setBufferForPlaybackMs(int bufms)
    {
        this.bufferForPlaybackUs = ((long) bufms) * 1000;
    }

    public final synchronized void setBufferForPlaybackAfterRebufferMs(int bufms)
    {
        this.bufferForPlaybackAfterRebufferUs = ((long) bufms) * 1000;
    }




    public LoadControl()
    {

        this.allocator=new BufferAllocator(true,65536);
        // Defaults: 15 s minimum, 30 s maximum, 2.5 s before a first start and 5 s before
        // restarting after a rebuffer.
        this.minBufferUs = 15000000;

        this.maxBufferUs = 30000000;

        this.bufferForPlaybackUs = 2500000;

        this.bufferForPlaybackAfterRebufferUs = 5000000;

    }

}
