/*
 * Holds one NativeAdView reference in a public final field that is set once in the constructor.
 */
package app.ads;

import com.google.android.gms.ads.nativead.NativeAdView;

/** Wraps a {@link NativeAdView}. */
public final class NativeAdViewWrapper {

  public final NativeAdView nativeAdView;

  public NativeAdViewWrapper(NativeAdView nativeAdView) {
    this.nativeAdView = nativeAdView;
  }
}
