/*
 * Holds native-ad settings in public final fields that are filled once from a mutable builder.
 * Callers set values on AdOptionsBuilder through chained setters, each of which returns the same
 * builder, and then call build(). The private constructor copies every builder field into the
 * matching final field. Changing the builder after build() leaves options already built unchanged,
 * because primitive values are copied. Only the VideoSettings reference is shared between the
 * builder and the built options.
 */
package app.ads;

import app.admedia.VideoSettings;

/** Options for native ads, created through {@link AdOptionsBuilder}. */
public final class AdOptions {

  /** Builder for {@link AdOptions}. */
  public static final class AdOptionsBuilder {

    /**
     * When a setter is not called, the builder falls back to its defaults: false, 0 and a null
     * videoOptions, except mediaAspectRatio, which starts at 1.
     */
    public boolean requestMultipleImages = false;
    public int adChoicesPlacement = 0;
    public boolean shouldReturnUrls = false;
    public int mediaAspectRatio = 1;
    /**
     * This stays null unless setVideoOptions is called, and build() passes the null through
     * unchanged.
     */
    public VideoSettings videoOptions;
    public boolean startMuted = false;
    public boolean customMuteRequested = false;
    public int imageOrientation = 0;

    public AdOptionsBuilder() {}

    public AdOptionsBuilder setStartMuted(boolean startMuted) {
      this.startMuted = startMuted;
      return this;
    }

    public AdOptionsBuilder setMediaAspectRatio(int mediaAspectRatio) {
      this.mediaAspectRatio = mediaAspectRatio;
      return this;
    }

    public AdOptionsBuilder setShouldReturnUrls(boolean shouldReturnUrls) {
      this.shouldReturnUrls = shouldReturnUrls;
      return this;
    }

    public AdOptionsBuilder setRequestMultipleImages(boolean requestMultipleImages) {
      this.requestMultipleImages = requestMultipleImages;
      return this;
    }

    /** Sets the {@link VideoSettings} to use. */
    public AdOptionsBuilder setVideoOptions(VideoSettings videoOptions) {
      this.videoOptions = videoOptions;
      return this;
    }

    public AdOptionsBuilder setAdChoicesPlacement(int adChoicesPlacement) {
      this.adChoicesPlacement = adChoicesPlacement;
      return this;
    }

    /** Sets the image orientation together with the custom mute flag. */
    public AdOptionsBuilder setImageOrientationAndMute(
        int imageOrientation, boolean customMuteRequested) {
      // Both values are written in one call, so setting an orientation also overwrites any earlier
      // custom mute choice.
      this.customMuteRequested = customMuteRequested;
      this.imageOrientation = imageOrientation;
      return this;
    }

    /**
     * Each call makes a new snapshot, and later setter calls affect only options built afterwards.
     */
    public AdOptions build() {
      return new AdOptions(this);
    }
  }

  public final boolean requestMultipleImages;

  public final int adChoicesPlacement;
  public final boolean shouldReturnUrls;
  public final int mediaAspectRatio;
  public final VideoSettings videoOptions;
  public final boolean startMuted;
  public final boolean customMuteRequested;
  public final int imageOrientation;

  /**
   * The constructor is private, so instances come only from AdOptionsBuilder.build().
   */
  private AdOptions(AdOptionsBuilder builder) {
    this.requestMultipleImages = builder.requestMultipleImages;
    this.adChoicesPlacement = builder.adChoicesPlacement;
    this.shouldReturnUrls = builder.shouldReturnUrls;
    this.mediaAspectRatio = builder.mediaAspectRatio;
    this.videoOptions = builder.videoOptions;
    this.startMuted = builder.startMuted;
    this.customMuteRequested = builder.customMuteRequested;
    this.imageOrientation = builder.imageOrientation;
  }

  public final int getImageOrientation() {
    return imageOrientation;
  }

  public final boolean getCustomMuteRequested() {
    return customMuteRequested;
  }

  public final boolean getStartMuted() {
    return startMuted;
  }

  public VideoSettings getVideoOptions() {
    return videoOptions;
  }

  public int getMediaAspectRatio() {
    return mediaAspectRatio;
  }

  public int getAdChoicesPlacement() {
    return adChoicesPlacement;
  }

  public boolean getShouldReturnUrls() {
    return shouldReturnUrls;
  }

  public boolean getRequestMultipleImages() {
    return requestMultipleImages;
  }
}
