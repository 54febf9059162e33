/*
 * Extends Glide's RequestManager so that every request it starts is a GlideRequest and its default
 * options are a GlideOptions. The asX and load methods of the superclass all route through as,
 * which is why the casts in this class hold.
 */
package app.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import java.io.File;

/**
 * Request manager that creates {@link GlideRequest} builders and keeps its options as {@link GlideOptions}.
 */
public class GlideRequests extends RequestManager {

    public GlideRequests(@NonNull Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode requestManagerTreeNode, @NonNull Context context) {
        super(glide, lifecycle, requestManagerTreeNode, context);
    }

    /**
     * This is the one factory behind the superclass's asBitmap, asDrawable, asGif, asFile and load
     * methods, so every builder they return is a GlideRequest.
     */
    @Override
    public <ResourceType> GlideRequest<ResourceType> as(Class<ResourceType> clazz) {
        return new GlideRequest<ResourceType>(glide,  this, clazz, context);
    }

    @Override
    public void setRequestOptions(@NonNull RequestOptions requestOptions) {
        // Options that are not already GlideOptions are copied into a new GlideOptions through
        // apply, so the stored defaults always have this type; in that case the argument itself is
        // not kept.
        if (requestOptions instanceof app.glide.GlideOptions) {
            super.setRequestOptions(requestOptions);
        } else {
            super.setRequestOptions(new app.glide.GlideOptions().apply(requestOptions));
        }
    }

    /**
     * asFile yields the fetched or cached source file rather than a decoded image, and Glide also
     * skips the memory cache for it.
     */
    @NonNull
    public GlideRequest<File> loadAsFile() {
        return (app.glide.GlideRequest<File>) super.asFile();
    }

    /**
     * Same as the generic load: a Drawable request whose model loader is chosen from the object's
     * class.
     */
    @NonNull
    @CheckResult
    public GlideRequest<Drawable> loadObject(@Nullable Object model) {
        return (GlideRequest<Drawable>) super.load(model);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<GifDrawable> asGif() {
        return (GlideRequest<GifDrawable>) super.asGif();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> asDrawable() {
        return (GlideRequest<Drawable>) super.asDrawable();
    }

    /**
     * Also fixes the decode type to Bitmap, so an animated source decodes to its first frame only.
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Bitmap> asBitmap() {
        return (GlideRequest<Bitmap>) super.asBitmap();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable Drawable drawable) {
        return (GlideRequest<Drawable>) super.load(drawable);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable Integer resourceId) {
        return (GlideRequest<Drawable>) super.load(resourceId);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable String url) {
        return (GlideRequest<Drawable>) super.load(url);
    }

    /**
     * Starts a drawable load of the picture at url.
     */
    @NonNull
    @CheckResult
    public GlideRequest<Drawable> loadUrl(@Nullable String url) {
        return load(url);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable Uri uri) {
        return (GlideRequest<Drawable>) super.load(uri);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable File file) {
        return (GlideRequest<Drawable>) super.load(file);
    }
}
