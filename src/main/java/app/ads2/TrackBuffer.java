/*
 * Fixed-capacity array of media chunks, with a size and read index that both start at zero.
 */
package app.ads2;

final public class TrackBuffer
{
    public final MediaChunk[] slots;
    public SampleMetadata currentSample;
    public int size;
    public int readIndex;

    public TrackBuffer(int n)
    {
        this.slots = new MediaChunk[n];
        size = 0;
    }
}
