package app.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Loads pictures into views through Glide.
 */
public class ImageLoader {
    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    /**
     * Loads the picture at url, showing placeholderRes until it comes and if it fails.
     */
    public void loadImage(Activity activity, ImageView imageView, String url, int placeholderRes) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        Glide.with(activity).load(url).apply(new RequestOptions().placeholder(placeholderRes).error(placeholderRes)).into(imageView);
    }

    /**
     * Same as {@link #loadImage(Activity, ImageView, String, int)} for any context. A placeholderRes
     * of 0 or below (callers pass 0, -1, -10) means no placeholder: Glide ignores such ids.
     */
    public void loadImage(Context context, ImageView imageView, String url, int placeholderRes) {
        if (context instanceof Activity) {
            loadImage((Activity) context, imageView, url, placeholderRes);
            return;
        }
        if (context == null || imageView == null) {
            return;
        }
        Glide.with(context).load(url).apply(new RequestOptions().placeholder(placeholderRes).error(placeholderRes)).into(imageView);
    }

    /**
     * Empties the view and cancels a load still running for it.
     */
    public void clear(ImageView imageView) {
        Glide.with(imageView).clear(imageView);
        imageView.setImageDrawable(null);
    }

    /**
     * Loads the picture at url without a placeholder.
     */
    public void loadImage(Context context, ImageView imageView, String url) {
        loadImage(context, imageView, url, 0);
    }

    public void displayImage(Context context, ImageView imageView, String url) {
        loadImage(context, imageView, url);
    }

    public void displayImage(Context context, ImageView imageView, String url, int placeholderRes) {
        loadImage(context, imageView, url, placeholderRes);
    }

    public void load(Context context, ImageView imageView, String url, int placeholderRes) {
        loadImage(context, imageView, url, placeholderRes);
    }

    public void display(Context context, ImageView imageView, String url, int placeholderRes) {
        loadImage(context, imageView, url, placeholderRes);
    }

    public void loadActivityImage(Activity activity, ImageView imageView, String url, int placeholderRes) {
        loadImage(activity, imageView, url, placeholderRes);
    }

    public void loadImageWithPlaceholder(Context context, ImageView imageView, String url, int placeholderRes) {
        loadImage(context, imageView, url, placeholderRes);
    }

    /**
     * Decodes the picture at url (a web address or a file path) into a bitmap of about width x height
     * and hands it to callback on the main thread. With skipMemoryCache the bitmap is not kept in
     * Glide's memory cache, so the caller may recycle it.
     */
    public void loadBitmap(Activity activity, String url, int width, int height, final DownloadCallback callback, boolean skipMemoryCache) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            if (callback != null) {
                callback.downloadFailed();
            }
            return;
        }
        Glide.with(activity).asBitmap().load(url).apply(new RequestOptions().skipMemoryCache(skipMemoryCache))
                .into(new CustomTarget<Bitmap>(width, height) {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        if (callback != null) {
                            callback.downloadSuccess(resource);
                        }
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        if (callback != null) {
                            callback.downloadFailed();
                        }
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }
                });
    }

    public void downloadImage(Activity activity, String url, int width, int height, DownloadCallback callback, boolean skipMemoryCache) {
        loadBitmap(activity, url, width, height, callback, skipMemoryCache);
    }

    /**
     * Result of {@link #loadBitmap}.
     */
    public interface DownloadCallback {
        void downloadSuccess(Bitmap bitmap);

        void downloadFailed();
    }
}
