/*
 * Tracks one unit at a time by its type value: startNalUnit records the type and time, consume
 * inspects one byte of a type-182 unit, and outputSample writes metadata for a finished type-182
 * unit. previousTimeUs carries across calls and is not updated by type-179 units.
 */
package app.ads2;

public final class NalUnitReader {
    public long sampleTimeUs;
    public long previousTimeUs;
    public int nalUnitType;
    public int bytesSeenSinceStart;
    public boolean isNonReference;
    public boolean inPossibleFrame;
    public boolean sampleIsKeyframe;
    public final SampleOutput output;

    public final void startNalUnit(int nalUnitType, long sampleTimeUs) {
        this.nalUnitType = nalUnitType;
        this.isNonReference = false;
        this.inPossibleFrame = (nalUnitType == 182 || nalUnitType == 179);
        this.sampleIsKeyframe = (nalUnitType == 182);
        this.bytesSeenSinceStart = 0;
        this.sampleTimeUs = sampleTimeUs;
    }

    public final void reset() {
        this.inPossibleFrame = false;
        this.sampleIsKeyframe = false;
        this.isNonReference = false;
        this.nalUnitType = -1;
    }

    public NalUnitReader(SampleOutput output) {
        this.output = output;
    }

    public final void consume(byte[] array, int from, int to) {
        if (this.sampleIsKeyframe) {
            // Targets the byte at offset 1 from the unit's start: with no bytes seen yet and from
            // 10 it reads array[11]; if this chunk ends first, the count of seen bytes grows and a
            // later chunk retries.
            int i = from + (1 - this.bytesSeenSinceStart);
            if (i < to) {
                this.isNonReference = (((array[i] & 192) >> 6) == 0);
                this.sampleIsKeyframe = false;
            } else {
                this.bytesSeenSinceStart += to - from;
            }
        }
    }

    public final void outputSample(long sampleTimeUs, int flags, boolean hasEndOfNalUnit) {
        if (this.nalUnitType == 182 && hasEndOfNalUnit && this.inPossibleFrame && this.sampleTimeUs != -9223372036854775807L) {
            // The third argument is the difference between this call's value and previousTimeUs,
            // so 160 after 100 gives 60.
            this.output.writeMetadata(this.sampleTimeUs, this.isNonReference ? 1 : 0, (int)(sampleTimeUs - this.previousTimeUs), flags, null);
        }
        if (this.nalUnitType != 179) {
            this.previousTimeUs = sampleTimeUs;
        }
    }
}
