/*
 * Merges several decoder input buffers into this one by copying their data end to end, so a run of
 * small chunks can be handled as one batch. appendChunk returns false and adds nothing when a
 * chunk would break the chunk-count limit, the byte limit or agreement on the Integer.MIN_VALUE
 * flag. clear resets the count so the next batch can begin.
 */
package app.ads2;

import java.nio.ByteBuffer;

public final class AudioChunkBuffer extends DecoderInputBuffer {
    public int chunkCount;
    public long lastTimestamp;
    public int maxChunks = 32;

    public AudioChunkBuffer() {
        super(2, 0);
    }

    public final boolean appendChunk(DecoderInputBuffer input) {
        // Inputs with any of these three flags throw instead of returning false.
        Checks.checkArgument(!input.hasFlag(1073741824));
        Checks.checkArgument(!input.hasFlag(268435456));
        Checks.checkArgument(!input.hasFlag(4));
        if (hasChunks()) {
            int i = this.chunkCount;
            if (i >= this.maxChunks) {
                return false;
            }
            // Every chunk in a batch must agree with the first one on the Integer.MIN_VALUE flag.
            if (input.hasFlag(Integer.MIN_VALUE) != hasFlag(Integer.MIN_VALUE)) {
                return false;
            }
            // Stop batching once the combined data would exceed the size limit.
            ByteBuffer byteBuffer = input.data;
            if (byteBuffer != null) {
                ByteBuffer byteBuffer2 = this.data;
                // With 3,000,000 bytes already written and an 80,000-byte chunk, 3,080,000 exceeds
                // 3,072,000, so the chunk is refused.
                if (byteBuffer2 != null && byteBuffer2.position() + byteBuffer.remaining() > 3072000) {
                    return false;
                }
            }
        }
        int i2 = this.chunkCount;
        this.chunkCount = i2 + 1;
        // Only the first chunk of a batch sets timeUs and can set flag 1.
        if (i2 == 0) {
            this.timeUs = input.timeUs;
            if (input.hasFlag(1)) {
                addFlag(1);
            }
        }
        if (input.hasFlag(Integer.MIN_VALUE)) {
            addFlag(Integer.MIN_VALUE);
        }
        ByteBuffer byteBuffer3 = input.data;
        if (byteBuffer3 != null) {
            ensureSpaceForWrite(byteBuffer3.remaining());
            this.data.put(byteBuffer3);
        }
        this.lastTimestamp = input.timeUs;
        return true;
    }

    @Override
    public final void clear() {
        super.clear();
        // With a zero count, the next appendChunk skips every limit check and starts a fresh
        // batch.
        this.chunkCount = 0;
    }

    public final void setMaxChunks(int i) {
        this.maxChunks = i;
    }

    public final boolean hasChunks() {
        return this.chunkCount > 0;
    }

    public final long getLastTimestamp() {
        return this.lastTimestamp;
    }

    public final int getChunkCount() {
        return this.chunkCount;
    }
}
