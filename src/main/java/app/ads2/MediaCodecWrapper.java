/*
 * Codec abstraction whose calls mirror android.media.MediaCodec: buffers are addressed by integer
 * index, input is queued either plain or with a SampleCryptoInfo, and output buffers are released
 * either without a time or at a given render timestamp in nanoseconds, with surface, parameter and
 * scaling-mode setters alongside.
 */
package app.ads2;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Bundle;
import android.view.Surface;

import java.nio.ByteBuffer;

public interface MediaCodecWrapper {
    ByteBuffer getInputBuffer(int index);

    ByteBuffer getOutputBuffer(int index);

    MediaFormat getOutputFormat();

    boolean hasPendingOutput();

    int dequeueInputBuffer();

    int dequeueOutputBuffer(MediaCodec.BufferInfo bufferInfo);

    void flush();

    void queueInputBuffer(int index, int offset, int size, long presentationTimeUs, int flags);

    void queueSecureInputBuffer(int index, int offset, SampleCryptoInfo cryptoInfo, long presentationTimeUs, int flags);

    void release();

    void releaseOutputBuffer(int index);

    void releaseOutputBufferAt(int index, long renderTimestampNs);

    void setOutputSurface(Surface surface);

    void setParameters(Bundle params);

    void setVideoScalingMode(int scalingMode, boolean enabled);
}
