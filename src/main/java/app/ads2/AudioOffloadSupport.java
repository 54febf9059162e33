/*
 * Works out how a track format can be offloaded to the platform audio path. Each check that fails
 * returns NOT_SUPPORTED, and a format that passes them all is turned into an AudioFormat and
 * handed to a helper picked by API level.
 */
package app.ads2;

import android.content.Context;
import android.media.AudioFormat;

import java.util.Objects;

public final class AudioOffloadSupport {
    public Boolean cachedNoSwitch;

    public final OffloadSupport getOffloadSupport(TrackFormat format, PlaybackAttributes attributes) {
        Objects.requireNonNull(format);
        Objects.requireNonNull(attributes);
        // Below API level 29, or with a sample rate of -1, nothing else is attempted.
        if (Util.SDK_INT < 29 || format.sampleRate == -1) {
            return OffloadSupport.NOT_SUPPORTED;
        }
        Boolean bool = this.cachedNoSwitch;
        if (bool != null) {
            bool.booleanValue();
        } else {
            this.cachedNoSwitch = Boolean.FALSE;
        }
        String str = format.sampleMimeType;
        Objects.requireNonNull(str);
        int encoding = MimeTypeUtil.getEncoding(str, format.codecs);
        if (encoding == 0) {
            return OffloadSupport.NOT_SUPPORTED;
        }
        // Encoding 30 is accepted only from API level 34.
        if (Util.SDK_INT < 34 && encoding == 30) {
            return OffloadSupport.NOT_SUPPORTED;
        }
        int channelConfig = Util.getAudioChannelConfig(format.channelCount);
        if (channelConfig == 0) {
            return OffloadSupport.NOT_SUPPORTED;
        }
        AudioFormat audioFormat = Util.buildAudioFormat(format.sampleRate, channelConfig, encoding);
        // API levels 29 and 30 use the older helper, and 31 and above use the Api31 one, both with
        // a false final argument.
        if (Util.SDK_INT < 31) {
            return AudioOffloadHelper.buildOffloadConfig(audioFormat, attributes.getPlatformAttributes().audioAttributes, false);
        }
        return AudioOffloadHelperApi31.buildOffloadConfig(audioFormat, attributes.getPlatformAttributes().audioAttributes, false);
    }

    public AudioOffloadSupport(Context context) {
    }
}
