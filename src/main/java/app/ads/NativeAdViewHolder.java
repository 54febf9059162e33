package app.ads;

import com.google.android.gms.ads.nativead.NativeAdView;

/** Holder class for the native ad view. */
public final class NativeAdViewHolder {
  /**
   * Keeps the given view as is; null is not rejected.
   */
  public final NativeAdView nativeAdView;

  public NativeAdViewHolder(NativeAdView nativeAdView) {
    this.nativeAdView = nativeAdView;
  }
}
