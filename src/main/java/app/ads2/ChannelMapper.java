/*
 * Audio processor that rebuilds 16-bit PCM frames by picking input channels in a configured order.
 * setChannelMap stages a map, and onConfigure checks it against the input format. onFlush makes
 * the staged map the active one that queueInput reads, and onReset clears both maps.
 */
package app.ads2;

import com.google.android.gms.internal.ads.zzdq;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Objects;

public final class ChannelMapper extends BaseAudioProcessor {
  public int[] channelMap;
  public int[] activeChannelMap;

  public final void setChannelMap(int[] outputChannels) {
    channelMap = outputChannels;
  }

  @Override
  public final void onFlush() {
    activeChannelMap = channelMap;
  }

  @Override
  public final void onReset() {
    activeChannelMap = null;
    channelMap = null;
  }

  @Override
  public final PcmFormat onConfigure(PcmFormat inputAudioFormat) throws zzdq {
    // With no staged map, the result is NOT_SET, the same value returned when the map changes
    // nothing.
    int[] channelMap = this.channelMap;
    if (channelMap == null) {
      return PcmFormat.NOT_SET;
    }
    if (inputAudioFormat.encoding != 2) {
      throw new zzdq("Unhandled input format:", inputAudioFormat);
    }

    // The output differs when the channel count changes or any slot is reordered. For two-channel
    // input, map {0,1} gives NOT_SET, while {1,0} or {0} gives a new format.
    boolean outputFormatChanged = inputAudioFormat.channelCount != channelMap.length;
    for (int i = 0; i < channelMap.length; i++) {
      int channelIndex = channelMap[i];
      if (channelIndex >= inputAudioFormat.channelCount) {
        throw new zzdq("Unhandled input format:", inputAudioFormat);
      }
      outputFormatChanged |= channelIndex != i;
    }
    return outputFormatChanged
        ? new PcmFormat(inputAudioFormat.sampleRate, channelMap.length, 2)
        : PcmFormat.NOT_SET;
  }

  @Override
  public final void queueInput(ByteBuffer inputBuffer) {
    Objects.requireNonNull(activeChannelMap);

    int position = inputBuffer.position();
    int limit = inputBuffer.limit();
    // Example: 16 bytes of stereo 16-bit input at 4 bytes per frame is 4 frames. With map {1}, the
    // output frame is 2 bytes, so the output buffer is 8 bytes.
    int frameCount = (limit - position) / inputFormat.bytesPerFrame;
    int outputFrameSize = outputFormat.bytesPerFrame;
    ByteBuffer buffer = replaceOutputBuffer(frameCount * outputFrameSize);
    while (position < limit) {
      // Samples are 16-bit, so a channel's offset within a frame is twice its index.
      for (int channelIndex : activeChannelMap) {
        buffer.putShort(inputBuffer.getShort(position + 2 * channelIndex));
      }
      position += inputFormat.bytesPerFrame;
    }
    ((Buffer) inputBuffer).position(limit);
    ((Buffer) buffer).flip();
  }
}
