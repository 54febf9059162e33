/*
 * Reads per-sample properties for one track from either a SampleTable or a FragmentSampleTable,
 * chosen by usingFragmentTable, with sampleIndex as the shared cursor that advance moves forward.
 * writeSampleData emits encryption data for the current sample to the SampleOutput whenever
 * getEncryptionBox reports an encrypted box. The constructor runs setTrack so every read starts
 * from a known state.
 */
package app.ads2;

public final class TrackSampleReader {
    public final SampleOutput output;
    public final FragmentSampleTable fragmentTable;
    public final ParsableBytes nalHeaderBuffer;
    public final ParsableBytes singleByteBuffer;
    public final ParsableBytes nalLengthBuffer;
    public FragmentDefaults fragment;
    public SampleTable trackSampleTable;
    /**
     * Cursor into the per-sample arrays of whichever table is active; most getters read at this
     * index.
     */
    public int sampleIndex;
    public int runIndex;
    public int runSampleIndex;
    public boolean usingFragmentTable;
    public int discardCount;

    public static boolean isUsingFragmentTable(TrackSampleReader trackSampleReader) {
        return trackSampleReader.usingFragmentTable;
    }

    public static void setUsingFragmentTable(TrackSampleReader trackSampleReader, boolean usingFragmentTable) {
        trackSampleReader.usingFragmentTable = usingFragmentTable;
    }

    public final int getFlags() {
        int n;
        if (!this.usingFragmentTable) {
            n = this.trackSampleTable.flags[this.sampleIndex];
        } else {
            n = this.fragmentTable.syncFlags[this.sampleIndex] ? 1 : 0;
        }
        // Bit 0x40000000 is added whenever the current sample has an encrypted box; without the
        // fragment table the table flags pass through unchanged, since getEncryptionBox returns
        // null there.
        return (this.getEncryptionBox() != null) ? n | 0x40000000 : n;
    }

    public final EncryptionBox getEncryptionBox() {
        if (!this.usingFragmentTable) {
            return null;
        }
        final FragmentSampleTable fragmentTable = this.fragmentTable;
        final FragmentDefaults format = fragmentTable.format;
        final int sdkLevel = CommonUtils.SDK_LEVEL;
        final int descriptionIndex = format.descriptionIndex;
        final EncryptionBox currentChunk = fragmentTable.currentChunk;
        EncryptionBox box;
        // The chunk set on the fragment table takes precedence over the track's box for the
        // description index; a box that is present but not encrypted counts as none.
        if (currentChunk != null) {
            box = currentChunk;
        }
        else {
            box = this.trackSampleTable.track.getEncryptionBox(descriptionIndex);
        }
        if (box != null && box.isEncrypted) {
            return box;
        }
        return null;
    }

    public final long getSampleOffset() {
        if (!this.usingFragmentTable) {
            return this.trackSampleTable.offsets[this.sampleIndex];
        }
        // Unlike the other getters this indexes by runIndex, so every sample in one run gets the
        // same value.
        return this.fragmentTable.timestamps[this.runIndex];
    }

    public final long getSampleTimeUs() {
        if (!this.usingFragmentTable) {
            return this.trackSampleTable.timestampsUs[this.sampleIndex];
        }
        return this.fragmentTable.offsets[this.sampleIndex];
    }

    public final int getSampleFlags() {
        if (!this.usingFragmentTable) {
            return this.trackSampleTable.sizes[this.sampleIndex];
        }
        return this.fragmentTable.sizes[this.sampleIndex];
    }

    public final boolean advance() {
        ++this.sampleIndex;
        if (!this.usingFragmentTable) {
            return false;
        }
        ++this.runSampleIndex;
        // flags[runIndex] holds the run's sample count here: with 3, the third call moves to the
        // next run, zeroes runSampleIndex and returns false, while the earlier calls return true.
        if (this.runSampleIndex == this.fragmentTable.flags[this.runIndex]) {
            this.runIndex = this.runIndex + 1;
            this.runSampleIndex = 0;
            return false;
        }
        return true;
    }

    public final void clear() {
        final FragmentSampleTable fragmentTable = this.fragmentTable;
        fragmentTable.trackIndex = 0;
        fragmentTable.startTime = 0L;
        fragmentTable.keyframe = false;
        fragmentTable.active = false;
        fragmentTable.hasTrack = false;
        fragmentTable.currentChunk = null;
        this.sampleIndex = 0;
        this.runIndex = 0;
        this.runSampleIndex = 0;
        this.discardCount = 0;
        this.usingFragmentTable = false;
    }

    public final void setTrack(final SampleTable trackSampleTable, final FragmentDefaults fragment) {
        this.trackSampleTable = trackSampleTable;
        this.fragment = fragment;
        // The format is pushed to the output before clear, and clear leaves fragment mode so reads
        // start from the track table at index 0.
        this.output.setFormat(trackSampleTable.track.format);
        this.clear();
    }

    public final int writeSampleData(int sampleSize, int clearHeaderSize) {
        final EncryptionBox encryptionBox = this.getEncryptionBox();
        if (encryptionBox == null) {
            return 0;
        }
        int vectorSize = encryptionBox.vectorSize;
        ParsableBytes vectorData;
        // A per-sample vector is read from the fragment table's queue; otherwise the box's default
        // vector is wrapped in nalLengthBuffer and its length becomes the vector size.
        if (vectorSize != 0) {
            vectorData = this.fragmentTable.queue;
        }
        else {
            final byte[] defaultVector = encryptionBox.defaultVector;
            final int sdkLevel = CommonUtils.SDK_LEVEL;
            final ParsableBytes nalLengthBuffer = this.nalLengthBuffer;
            vectorSize = defaultVector.length;
            nalLengthBuffer.setData(defaultVector, vectorSize);
            vectorData = this.nalLengthBuffer;
        }
        final boolean enabled = this.fragmentTable.isEnabled(this.sampleIndex);
        // Subsample data is written when the fragment table has it for this sample or when a clear
        // header must be described.
        final boolean b = enabled || clearHeaderSize != 0;
        // Signal byte: the high bit marks that subsample data follows the vector.
        final ParsableBytes singleByteBuffer = this.singleByteBuffer;
        singleByteBuffer.getData()[0] = (byte)((b ? 0x80 : 0) | vectorSize);
        singleByteBuffer.setPosition(0);
        this.output.writeData(this.singleByteBuffer, 1, 1);
        this.output.writeData(vectorData, vectorSize, 1);
        if (!b) {
            return vectorSize + 1;
        }
        if (!enabled) {
            // Synthesizes one subsample entry: a count of 1, clearHeaderSize as clear bytes and
            // sampleSize in big-endian order. Example: clearHeaderSize 5 and sampleSize 1000 give
            // 00 01 00 05 00 00 03 E8 and a return of vectorSize + 9.
            this.nalHeaderBuffer.reset(8);
            final byte[] header = this.nalHeaderBuffer.getData();
            header[0] = 0;
            header[1] = 1;
            header[2] = 0;
            header[3] = (byte)clearHeaderSize;
            header[4] = (byte)(sampleSize >> 24 & 0xFF);
            header[5] = (byte)(sampleSize >> 16 & 0xFF);
            header[6] = (byte)(sampleSize >> 8 & 0xFF);
            header[7] = (byte)(sampleSize & 0xFF);
            this.output.writeData(this.nalHeaderBuffer, 8, 1);
            return vectorSize + 9;
        }
        ParsableBytes subsampleData = this.fragmentTable.queue;
        final int subsampleCount = subsampleData.readUnsignedShort();
        // Steps back over the count so the copy below includes it; each entry takes 6 bytes, so 2
        // entries make 14 bytes.
        subsampleData.skipBytes(-2);
        final int subsampleDataSize = subsampleCount * 6 + 2;
        if (clearHeaderSize != 0) {
            this.nalHeaderBuffer.reset(subsampleDataSize);
            final byte[] data = this.nalHeaderBuffer.getData();
            subsampleData.readBytes(data, 0, subsampleDataSize);
            // Adds clearHeaderSize to the first entry's 16-bit clear count in bytes 2 and 3, so 10
            // plus 4 gives 14; the edited copy in nalHeaderBuffer is what gets written.
            final int clearBytes = ((data[2] & 0xFF) << 8 | (data[3] & 0xFF)) + clearHeaderSize;
            data[2] = (byte)(clearBytes >> 8 & 0xFF);
            data[3] = (byte)(clearBytes & 0xFF);
            subsampleData = this.nalHeaderBuffer;
        }
        this.output.writeData(subsampleData, subsampleDataSize, 1);
        return vectorSize + 1 + subsampleDataSize;
    }

    public TrackSampleReader(final SampleOutput output, final SampleTable trackSampleTable, final FragmentDefaults fragment) {
        this.output = output;
        this.trackSampleTable = trackSampleTable;
        this.fragment = fragment;
        // The fragment table and buffers are created before setTrack because clear writes to the
        // fragment table.
        this.fragmentTable = new FragmentSampleTable();
        this.nalHeaderBuffer = new ParsableBytes();
        this.singleByteBuffer = new ParsableBytes(1);
        this.nalLengthBuffer = new ParsableBytes();
        this.setTrack(trackSampleTable, fragment);
    }
}
