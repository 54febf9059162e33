/*
 * Wraps an upstream SampleSource and applies a ClippingSource to it: a pending reset blocks reads
 * and skips, format reads get their padding adjusted, and once the clip end is reached a latch
 * makes each read return -4 with flag 4 until reset() is called.
 */
package app.ads2;

import java.io.IOException;
import java.util.Objects;

public final class FilteringSampleStream implements SampleSource {
    public final SampleSource upstream;
    public boolean endOfStream;
    public final ClippingSource clipper;

    public final void reset() {
        this.endOfStream = false;
    }

    public FilteringSampleStream(ClippingSource clipper, SampleSource upstream) {
        this.clipper = clipper;
        this.upstream = upstream;
    }

    @Override
    public final boolean isReady() {
        return !this.clipper.hasPendingReset() && this.upstream.isReady();
    }

    @Override
    public final void throwIfFailed() throws IOException {
        this.upstream.throwIfFailed();
    }

    @Override
    public final int skipTo(long timeUs) {
        if (this.clipper.hasPendingReset()) {
            return -3;
        }
        return this.upstream.skipTo(timeUs);
    }

    @Override
    public final int readSample(FormatSlot formatSlot, DecoderInput buffer, int n) {
        if (this.clipper.hasPendingReset()) {
            return -3;
        }
        // Checked after the pending-reset test, so a pending reset still takes priority over the
        // latch.
        if (this.endOfStream) {
            buffer.addFlag(4);
            return -4;
        }
        int format = this.upstream.readSample(formatSlot, buffer, n);
        if (format == -5) {
            final MediaFormatInfo format2 = formatSlot.format;
            Objects.requireNonNull(format2);
            final int startPadding = format2.startPadding;
            int endPadding = 0;
            // Start padding is kept; end padding survives only when endUs is Long.MIN_VALUE, and a
            // format with both paddings zero is returned untouched. Example: start 100, end 50 and
            // a set endUs give a rebuilt format with start 100 and end 0.
            if (startPadding != 0) {
                n = startPadding;
            }
            else {
                n = 0;
                if (format2.endPadding == 0) {
                    return -5;
                }
            }
            if (this.clipper.endUs == Long.MIN_VALUE) {
                endPadding = format2.endPadding;
            }
            final FormatBuilder builder = format2.toBuilder();
            builder.setStartPadding(n);
            builder.setEndPadding(endPadding);
            formatSlot.format = builder.build();
            return -5;
        }
        final ClippingSource clipper = this.clipper;
        final long endUs = clipper.endUs;
        if (endUs == Long.MIN_VALUE) {
            return format;
        }
        // Ends the clip either on a sample whose timeUs reaches endUs or on an empty read when the
        // clipper's buffered position is Long.MIN_VALUE and the buffer is not pending; the buffer
        // is cleared before flag 4 is set.
        if ((format == -4 && buffer.timeUs >= endUs) || (format == -3 && clipper.getBufferedPosition() == Long.MIN_VALUE && !buffer.pending)) {
            buffer.clear();
            buffer.addFlag(4);
            this.endOfStream = true;
            return -4;
        }
        return format;
    }
}
