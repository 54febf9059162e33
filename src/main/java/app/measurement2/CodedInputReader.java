/*
 * Byte-array input reader that tracks a size limit, where popLimit restores an outer limit and
 * extends the readable end again.
 */
package app.measurement2;

import com.google.android.gms.internal.measurement.zzll;

public final class CodedInputReader extends CodedInputBase {
    public final byte[] buffer;
    public int bufferPos;
    public int bufferSizeAfterLimit;
    public int sizeLimit = Integer.MAX_VALUE;

    public CodedInputReader(byte[] buffer, int off, int len, boolean immutable, InputOptions info) {
        super(null);
        this.buffer = buffer;
        this.bufferPos = off + len;
        this.bufferSizeAfterLimit = 0;
    }

    /**
     * Stores byteLimit as the new limit, returns the previous one and recomputes the readable end.
     * With bufferPos 100, nothing held back and a limit of 60, bufferPos becomes 60 and 40 bytes
     * are held back. A later call with a limit of at least 100 restores bufferPos to 100.
     */
    public final int popLimit(int byteLimit) throws zzll {
        int i = this.sizeLimit;
        this.sizeLimit = byteLimit;
        int i2 = this.bufferSizeAfterLimit + this.bufferPos;
        if (i2 > byteLimit) {
            this.bufferPos = byteLimit;
            this.bufferSizeAfterLimit = i2 - byteLimit;
        } else {
            this.bufferPos = i2;
            this.bufferSizeAfterLimit = 0;
        }
        return i;
    }
}
