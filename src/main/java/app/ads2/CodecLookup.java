package app.ads2;

import android.media.MediaCodecInfo;

public interface CodecLookup 
{
    boolean isFormatSupported(
        String mimeType, String opusFullMimeType, MediaCodecInfo.CodecCapabilities caps);

    /** Returns the number of codecs. */
    int getCodecCount();

    /**
     * Returns the codec at the given {@code index}.
     *
     * @param index The index of the codec to retrieve.
     * @return The codec.
     */
    MediaCodecInfo getCodecInfoAt(int index);

    /**
     * Indices passed to getCodecInfoAt are expected to run from zero to getCodecCount() minus one.
     */
    boolean hasCodecs();

    boolean isSecureCodec(
        String mimeType, String opusMimeType, MediaCodecInfo.CodecCapabilities capabilities);

}
