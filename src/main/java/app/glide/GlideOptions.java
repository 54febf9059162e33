/*
 * Re-declares the option methods of Glide's RequestOptions with GlideOptions as the return type,
 * so chained calls keep this class without casts at the call site. Every override forwards to the
 * superclass and casts what it returns. The cast holds because those methods hand back either this
 * object or, once autoClone is on, a clone, and cloning keeps the runtime class. GlideRequests
 * depends on this when it stores its default options.
 */
package app.glide;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.BaseRequestOptions;

/**
 * Request options whose option methods return this type.
 */
public final class GlideOptions extends RequestOptions {

    @CheckResult
    @Override
    public GlideOptions dontAnimate() {
        return (app.glide.GlideOptions) super.dontAnimate();
    }

    @CheckResult
    @Override
    public GlideOptions dontTransform() {
        return (app.glide.GlideOptions) super.dontTransform();
    }

    /**
     * Each scale mode replaces any transformation set earlier for the same resource types, so
     * calling fitCenter after centerCrop leaves only fitCenter in effect.
     */
    @CheckResult
    @Override
    public GlideOptions centerCrop() {
        return (app.glide.GlideOptions) super.centerCrop();
    }

    @CheckResult
    @Override
    public GlideOptions fitCenter() {
        return (app.glide.GlideOptions) super.fitCenter();
    }

    @CheckResult
    @Override
    public GlideOptions centerInside() {
        return (app.glide.GlideOptions) super.centerInside();
    }

    @CheckResult
    @Override
    public GlideOptions circleCrop() {
        return (app.glide.GlideOptions) super.circleCrop();
    }

    /**
     * The optional variants differ only in failure handling: a resource type with no matching
     * transformation passes through unchanged instead of failing the load.
     */
    @CheckResult
    @Override
    public GlideOptions optionalCenterCrop() {
        return (app.glide.GlideOptions) super.optionalCenterCrop();
    }

    @CheckResult
    @Override
    public GlideOptions optionalFitCenter() {
        return (app.glide.GlideOptions) super.optionalFitCenter();
    }

    @CheckResult
    @Override
    public GlideOptions optionalCenterInside() {
        return (app.glide.GlideOptions) super.optionalCenterInside();
    }

    @CheckResult
    @Override
    public GlideOptions optionalCircleCrop() {
        return (app.glide.GlideOptions) super.optionalCircleCrop();
    }

    /**
     * A required transformation: if the decoded resource type has no matching transformation, the
     * load fails rather than showing an untransformed image.
     */
    @CheckResult
    @Override
    public GlideOptions transform(@NonNull Transformation<Bitmap> transformation) {
        return (app.glide.GlideOptions) super.transform(transformation);
    }

    /**
     * Several transformations are combined and run in the order given.
     */
    @SafeVarargs
    @CheckResult
    @Override
    public final GlideOptions transform(@NonNull Transformation<Bitmap>... transformations) {
        return (app.glide.GlideOptions) super.transform(transformations);
    }

    /**
     * Deprecated alias of the varargs transform above.
     */
    @Deprecated
    @SafeVarargs
    @CheckResult
    @Override
    public final GlideOptions transforms(@NonNull Transformation<Bitmap>... transformations) {
        return (app.glide.GlideOptions) super.transforms(transformations);
    }

    @CheckResult
    @Override
    public GlideOptions optionalTransform(@NonNull Transformation<Bitmap> transformation) {
        return (app.glide.GlideOptions) super.optionalTransform(transformation);
    }

    /**
     * Registers the transformation only for clazz; resources of other classes are left as decoded.
     */
    @CheckResult
    @Override
    public <Y> GlideOptions optionalTransform(@NonNull Class<Y> clazz, @NonNull Transformation<Y> transformation) {
        return (app.glide.GlideOptions) super.optionalTransform(clazz, transformation);
    }

    @CheckResult
    @Override
    public <Y> GlideOptions transform(
            @NonNull Class<Y> clazz, @NonNull Transformation<Y> transformation) {
        return (app.glide.GlideOptions) super.transform(clazz, transformation);
    }

    /**
     * Sets the resource class Glide decodes into, which in turn decides which registered
     * transformations apply.
     */
    @CheckResult
    @Override
    public GlideOptions decode(@NonNull Class<?> clazz) {
        return (app.glide.GlideOptions) super.decode(clazz);
    }

    @CheckResult
    @Override
    public GlideOptions disallowHardwareConfig() {
        return (app.glide.GlideOptions) super.disallowHardwareConfig();
    }

    @CheckResult
    @Override
    public GlideOptions format(@NonNull DecodeFormat format) {
        return (app.glide.GlideOptions) super.format(format);
    }

    /**
     * Frame time in microseconds for video sources; the annotation rules out negative values.
     */
    @CheckResult
    @Override
    public GlideOptions frame(@IntRange(from = 0) long value) {
        return (app.glide.GlideOptions) super.frame(value);
    }

    @CheckResult
    @Override
    public GlideOptions downsample(@NonNull DownsampleStrategy strategy) {
        return (app.glide.GlideOptions) super.downsample(strategy);
    }

    /**
     * Timeout in milliseconds, zero or more per the annotation.
     */
    @CheckResult
    @Override
    public GlideOptions timeout(@IntRange(from = 0) int value) {
        return (app.glide.GlideOptions) super.timeout(value);
    }

    /**
     * Quality from 0 to 100, used together with encodeFormat when Glide writes transformed bitmaps
     * to its disk cache.
     */
    @CheckResult
    @Override
    public GlideOptions encodeQuality(@IntRange(from = 0, to = 100) int value) {
        return (app.glide.GlideOptions) super.encodeQuality(value);
    }

    @CheckResult
    @Override
    public GlideOptions encodeFormat(@NonNull Bitmap.CompressFormat format) {
        return (app.glide.GlideOptions) super.encodeFormat(format);
    }

    /**
     * The error image shows when a load fails, placeholder while it runs, and fallback when the
     * model is null. Each has a resource-id form and a Drawable form, and setting one form clears
     * the other.
     */
    @CheckResult
    @Override
    public GlideOptions error(@DrawableRes int value) {
        return (app.glide.GlideOptions) super.error(value);
    }

    @CheckResult
    @Override
    public GlideOptions error(@Nullable Drawable value) {
        return (app.glide.GlideOptions) super.error(value);
    }

    @CheckResult
    @Override
    public GlideOptions placeholder(@Nullable Drawable value) {
        return (app.glide.GlideOptions) super.placeholder(value);
    }

    @CheckResult
    @Override
    public GlideOptions placeholder(@DrawableRes int value) {
        return (app.glide.GlideOptions) super.placeholder(value);
    }

    @CheckResult
    @Override
    public GlideOptions fallback(@Nullable Drawable value) {
        return (app.glide.GlideOptions) super.fallback(value);
    }

    @CheckResult
    @Override
    public GlideOptions fallback(@DrawableRes int value) {
        return (app.glide.GlideOptions) super.fallback(value);
    }

    /**
     * The key becomes part of the cache key, so changing it makes the same model load afresh
     * instead of hitting the old entry.
     */
    @CheckResult
    @Override
    public GlideOptions signature(@NonNull Key key) {
        return (app.glide.GlideOptions) super.signature(key);
    }

    /**
     * Scales the target size by a factor from 0 to 1; for example, 0.5 on a 200 by 100 target
     * loads at 100 by 50.
     */
    @CheckResult
    @Override
    public GlideOptions sizeMultiplier(@FloatRange(from = 0, to = 1) float value) {
        return (app.glide.GlideOptions) super.sizeMultiplier(value);
    }

    @CheckResult
    @Override
    public GlideOptions useUnlimitedSourceGeneratorsPool(boolean flag) {
        return (app.glide.GlideOptions) super.useUnlimitedSourceGeneratorsPool(flag);
    }

    @CheckResult
    @Override
    public GlideOptions useAnimationPool(boolean flag) {
        return (app.glide.GlideOptions) super.useAnimationPool(flag);
    }

    /**
     * When true, a request not found in the memory or disk cache fails instead of fetching its
     * source.
     */
    @CheckResult
    @Override
    public GlideOptions onlyRetrieveFromCache(boolean flag) {
        return (app.glide.GlideOptions) super.onlyRetrieveFromCache(flag);
    }

    @CheckResult
    @Override
    public GlideOptions skipMemoryCache(boolean flag) {
        return (app.glide.GlideOptions) super.skipMemoryCache(flag);
    }

    @CheckResult
    @Override
    public GlideOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return (app.glide.GlideOptions) super.diskCacheStrategy(strategy);
    }

    @CheckResult
    @Override
    public GlideOptions priority(@NonNull Priority priority) {
        return (app.glide.GlideOptions) super.priority(priority);
    }

    @CheckResult
    @Override
    public <Y> GlideOptions set(
            @NonNull Option<Y> option, @NonNull Y value) {
        return (app.glide.GlideOptions) super.set(option, value);
    }

    /**
     * Fixes the load size in pixels instead of using the target's measured size; the
     * single-argument form uses size for both width and height.
     */
    @CheckResult
    @Override
    public GlideOptions override(int width, int height) {
        return (app.glide.GlideOptions) super.override(width, height);
    }

    @CheckResult
    @Override
    public GlideOptions override(int size) {
        return (app.glide.GlideOptions) super.override(size);
    }

    @CheckResult
    @Override
    public GlideOptions theme(@Nullable Resources.Theme theme) {
        return (app.glide.GlideOptions) super.theme(theme);
    }

    /**
     * After this call, each modifying call returns a changed clone instead of altering this
     * object, which is why results must be kept.
     */
    @CheckResult
    @Override
    public GlideOptions autoClone() {
        return (app.glide.GlideOptions) super.autoClone();
    }

    /**
     * Copies only the options explicitly set on o onto this object; options o never set keep their
     * current values here.
     */
    @CheckResult
    @Override
    public GlideOptions apply(@NonNull BaseRequestOptions<?> o) {
        return (app.glide.GlideOptions) super.apply(o);
    }

    /**
     * Any modifying call on a locked object throws IllegalStateException; clone returns an
     * unlocked copy that can still be changed.
     */
    @CheckResult
    @Override
    public GlideOptions lock() {
        return (app.glide.GlideOptions) super.lock();
    }

    /**
     * Copies the option map and the transformations into fresh containers, so edits to the copy
     * never reach this object.
     */
    @CheckResult
    @Override
    public GlideOptions clone() {
        return (app.glide.GlideOptions) super.clone();
    }
}
