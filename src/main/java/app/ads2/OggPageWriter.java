/*
 * Rewrites a packet held in a decoder input buffer as one complete Ogg page, replacing the
 * buffer's contents with the page bytes. A scratch buffer is reused across calls and grows only
 * when a page will not fit. The granule position accumulates sample counts, and the page sequence
 * counts up from 2 across calls. reset returns all three to their start values for a new stream.
 */
package app.ads2;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Objects;

public final class OggPageWriter {
    public ByteBuffer buffer = AudioBuffers.EMPTY_BUFFER;
    public int granuleOffset = 0;
    public int pageSequence = 2;

    public final void reset() {
        this.buffer = AudioBuffers.EMPTY_BUFFER;
        this.granuleOffset = 0;
        this.pageSequence = 2;
    }

    public final void writePage(DecoderInputBuffer input) {
        ByteBuffer byteBuffer = input.data;
        Objects.requireNonNull(byteBuffer);
        // Empty packets are left as they are and advance neither the granule nor the sequence.
        if (byteBuffer.limit() - input.data.position() != 0) {
            ByteBuffer duplicate = input.data;
            int position = duplicate.position();
            int limit = duplicate.limit();
            int i = limit - position;
            int capacity = this.buffer.capacity();
            // There is one lacing value per 255 bytes, plus one. For example, 300 bytes give
            // (300+255)/255 = 2 values, 255 and 45, and a page of 27 + 2 + 300 = 329 bytes; 510
            // bytes give 255, 255 and a closing 0.
            int i2 = (i + 255) / 255;
            int i3 = i2 + 27 + i;
            // A new buffer is little-endian for the multi-byte header fields; a buffer that is
            // large enough is only cleared.
            if (capacity < i3) {
                this.buffer = ByteBuffer.allocate(i3).order(ByteOrder.LITTLE_ENDIAN);
            } else {
                ((Buffer) this.buffer).clear();
            }
            ByteBuffer byteBuffer2 = this.buffer;
            // Page header: "OggS" capture pattern, stream version and header type.
            byteBuffer2.put((byte) 79);
            byteBuffer2.put((byte) 103);
            byteBuffer2.put((byte) 103);
            byteBuffer2.put((byte) 83);
            byteBuffer2.put((byte) 0);
            byteBuffer2.put((byte) 0);
            this.granuleOffset += PacketUtil.getSampleCount(duplicate);
            byteBuffer2.putLong(this.granuleOffset);
            byteBuffer2.putInt(0);
            byteBuffer2.putInt(this.pageSequence);
            this.pageSequence++;
            // The checksum field is left at 0 so the checksum is computed over a page whose
            // checksum field is zeroed.
            byteBuffer2.putInt(0);
            byteBuffer2.put((byte) i2);
            int i4 = position;
            for (int i5 = 0; i5 < i2; i5++) {
                if (i >= 255) {
                    byteBuffer2.put((byte) 255);
                    i -= 255;
                } else {
                    byteBuffer2.put((byte) i);
                    i = 0;
                }
            }
            // Copies by absolute index, so the input position is moved to its limit afterwards to
            // mark the input consumed.
            while (i4 < limit) {
                byteBuffer2.put(duplicate.get(i4));
                i4++;
            }
            ((Buffer) duplicate).position(duplicate.limit());
            ((Buffer) byteBuffer2).flip();
            // The checksum of the whole page goes into the header at offset 22.
            byteBuffer2.putInt(22, Util.crc32(byteBuffer2.array(), byteBuffer2.arrayOffset(), byteBuffer2.limit() - byteBuffer2.position(), 0));
            ((Buffer) byteBuffer2).position(0);
            this.buffer = byteBuffer2;
            // The input is cleared, sized, refilled with the page and flipped, so readers get the
            // page from position 0.
            input.clear();
            input.ensureSpaceForWrite(this.buffer.remaining());
            input.data.put(this.buffer);
            input.flip();
        }
    }
}
