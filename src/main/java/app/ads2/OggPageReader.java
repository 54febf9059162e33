/*
 * Reads page headers from an Ogg stream through a SeekableInput. skipToNextPage scans byte by byte
 * for the capture pattern and leaves the input at the page start, after which readPageHeader peeks
 * the fixed 27-byte header and the segment table into the fields. The scratch buffer and
 * segmentSizes are reused across pages.
 */
package app.ads2;

import com.google.android.gms.internal.ads.zzcd;

import java.io.IOException;

public final class OggPageReader {
    /**
     * 255 entries suffice because the segment count is read from a single unsigned byte.
     */
    public final int[] segmentSizes = new int[255];
    public final ParsableBytes scratch = new ParsableBytes(255);
    public int payloadSize;
    public int pageSegmentCount;
    public int headerSize;
    public long granulePosition;
    public int headerType;

    public final void reset() {
        this.headerType = 0;
        this.granulePosition = 0L;
        this.pageSegmentCount = 0;
        this.headerSize = 0;
        this.payloadSize = 0;
    }

    public final boolean skipToNextPage(SeekableInput input, long limit) throws IOException {
        // Requires no outstanding peeked bytes, since the loop below resets the peek position
        // after each check.
        Checks.checkArgument(input.getPosition() == input.getPeekPosition());
        this.scratch.reset(4);
        // With a limit, a match is looked for only while four bytes still fit before it; -1 means
        // no limit.
        while ((limit == -1 || input.getPosition() + 4 < limit) && InputUtils.peekFully(input, this.scratch.getData(), 0, 4, true)) {
            this.scratch.setPosition(0);
            // 1332176723 is the "OggS" capture pattern.
            if (this.scratch.readUnsignedInt() == 1332176723) {
                input.resetPeekPosition();
                return true;
            }
            input.resetPeekPosition();
            input.skip(1);
        }
        while ((limit == -1 || input.getPosition() < limit) && input.skip(1) != -1) {
        }
        return false;
    }

    public final boolean readPageHeader(SeekableInput input, boolean quiet) throws IOException {
        // Reset first, because payloadSize is summed below and would otherwise carry over from the
        // previous page.
        this.reset();
        this.scratch.reset(27);
        if (InputUtils.peekFully(input, this.scratch.getData(), 0, 27, quiet) && this.scratch.readUnsignedInt() == 1332176723) {
            if (this.scratch.readUnsignedByte() != 0) {
                if (quiet) {
                    return false;
                }
                throw zzcd.zzc("unsupported bit stream revision");
            } else {
                this.headerType = this.scratch.readUnsignedByte();
                // Long.reverseBytes flips the byte order of the value readLong returned.
                this.granulePosition = Long.reverseBytes(this.scratch.readLong());
                this.scratch.readInt();
                this.scratch.readInt();
                this.scratch.readInt();
                this.pageSegmentCount = this.scratch.readUnsignedByte();
                // Example: 3 segments of 255, 255 and 10 bytes give headerSize 30 and payloadSize
                // 520.
                this.headerSize = this.pageSegmentCount + 27;
                this.scratch.reset(this.pageSegmentCount);
                if (InputUtils.peekFully(input, this.scratch.getData(), 0, this.pageSegmentCount, quiet)) {
                    for (int i = 0; i < this.pageSegmentCount; ++i) {
                        this.segmentSizes[i] = this.scratch.readUnsignedByte();
                        this.payloadSize += this.segmentSizes[i];
                    }
                    return true;
                }
            }
        }
        return false;
    }
}
