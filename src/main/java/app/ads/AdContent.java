package app.ads;

import android.graphics.drawable.Drawable;

import app.admedia.AdIconInfo;
import app.admedia.AdMediaContent;

/** Common advertisement information. */
public abstract class AdContent {

  /** Gets the ad's body. */
  public abstract String getBody();

  /** Gets the call to action. */
  public abstract String getCallToAction();

  /** Gets the advertiser name. */
  public abstract String getAdvertiser();

  /** Gets the store name. */
  public abstract String getStore();

  /** Gets the price. */
  public abstract String getPrice();

  /** Gets the icon. */
  public abstract AdIconInfo getIcon();

  /** Gets the headline. */
  public abstract String getHeadline();

  /** Gets the star rating. */
  public abstract Double getStarRating();

  /** Gets the extras. */
  public abstract Object getExtras();

  /** Gets the image asset. */
  public abstract ImageAsset getOptions();

  /** Gets the media content. */
  public abstract AdMediaContent getMediaContent();

  /** Records an impression. */
  public abstract void recordImpression();

  /** Denotes a consumer capable of accepting a single AdContent instance. */
  public interface AdContentConsumer {
    /**
     * Called with one AdContent at a time; the interface sets no rule on null or threading.
     */
    void accept(AdContent pAdContent);
  }

  /** Marker base class. */
  public abstract static class AdContentMarker {
  }

  /** Wrapper for images. */
  public abstract static class ImageAsset {
    /**
     * Subclasses supply the drawable. AdContent.getOptions() returns this wrapper rather than a
     * Drawable.
     */
    public abstract Drawable getImage();
  }
}
