/*
 * Checks whether the platform can offload playback for a format and attributes, returning the
 * UNSUPPORTED constant if not, and otherwise a built support object with format support set and
 * the caller's gapless flag copied in.
 */
package app.ads2;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;

public final class AudioOffloadHelper {
    public static OffloadSupport buildOffloadConfig(AudioFormat audioFormat, AudioAttributes audioAttributes, boolean gaplessSupported) {
        // Returns before a builder exists, so gaplessSupported has no effect when offload is
        // unsupported.
        if (!AudioManager.isOffloadedPlaybackSupported(audioFormat, audioAttributes)) {
            return OffloadSupport.UNSUPPORTED;
        }
        OffloadSupportBuilder builder = new OffloadSupportBuilder();
        builder.setFormatSupported(true);
        builder.setGaplessSupported(gaplessSupported);
        // Speed changes are flagged only on Pixel devices running API level 30.
        builder.setSpeedChangeSupported(DeviceInfo.SDK_INT == 30 && DeviceInfo.MODEL.startsWith("Pixel"));
        return builder.build();
    }
}
