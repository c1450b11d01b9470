package com.alnolin.legotv.mobile.util;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Each library override forwards to a named method. That method calls the superclass's method of
 * the same option through super and casts the result back, so chained calls keep this type.
 */
public final class GlideRequestOptions extends RequestOptions implements Cloneable {
    @Override
    public GlideRequestOptions clone() {
        // clone() goes through cloneOptions, so it returns whatever the superclass clone() returns,
        // cast to this type.
        return cloneOptions();
    }

    /**
     * placeholder(int) leads to placeholderRes and error(int) to errorRes. Both take an int, so
     * swapping them compiles but changes the option.
     */
    @Override
    public RequestOptions placeholder(int i) {
        RequestOptions placeholderRes = placeholderRes(i);
        return (RequestOptions) placeholderRes;
    }

    @Override
    public RequestOptions override(int i, int i2) {
        RequestOptions overrideSize = overrideSize(i, i2);
        return (RequestOptions) overrideSize;
    }

    @Override
    public RequestOptions downsample(DownsampleStrategy strategy) {
        RequestOptions downsampleStrategy = downsampleStrategy(strategy);
        return (RequestOptions) downsampleStrategy;
    }

    /**
     * Raw types here; setOption restores the generic link between option and value.
     */
    @Override
    public RequestOptions set(Option option, Object value) {
        RequestOptions result = setOption(option, value);
        return (RequestOptions) result;
    }

    @Override
    public RequestOptions apply(RequestOptions other) {
        RequestOptions options = applyOptions(other);
        return (RequestOptions) options;
    }

    @Override
    public RequestOptions priority(Priority transitionOptions) {
        RequestOptions transitionOption = transitionOption(transitionOptions);
        return (RequestOptions) transitionOption;
    }

    /**
     * Likewise, useUnlimitedSourceGeneratorsPool leads to booleanFlag and skipMemoryCache to
     * skipCache.
     */
    @Override
    public RequestOptions useUnlimitedSourceGeneratorsPool(boolean b) {
        RequestOptions booleanFlag = booleanFlag(b);
        return (RequestOptions) booleanFlag;
    }

    /**
     * Array form of the varargs bitmapTransforms; the array is passed on to the superclass as is.
     */
    @Override
    public RequestOptions transforms(Transformation[] transformations) {
        RequestOptions bitmapTransforms = bitmapTransforms(transformations);
        return (RequestOptions) bitmapTransforms;
    }

    @Override
    public RequestOptions error(int i) {
        RequestOptions errorRes = errorRes(i);
        return (RequestOptions) errorRes;
    }

    /**
     * signature and decode are told apart only by argument type.
     */
    @Override
    public RequestOptions signature(Key option) {
        RequestOptions transformationOption = transformationOption(option);
        return (RequestOptions) transformationOption;
    }

    @Override
    public RequestOptions decode(Class cls) {
        RequestOptions resourceClass = resourceClass(cls);
        return (RequestOptions) resourceClass;
    }

    @Override
    public RequestOptions skipMemoryCache(boolean b) {
        RequestOptions skipCache = skipCache(b);
        return (RequestOptions) skipCache;
    }

    @Override
    public RequestOptions centerCrop() {
        RequestOptions withoutAnimation = withoutAnimation();
        return (RequestOptions) withoutAnimation;
    }

    @Override
    public RequestOptions fitCenter() {
        RequestOptions withoutTransformation = withoutTransformation();
        return (RequestOptions) withoutTransformation;
    }

    @Override
    public RequestOptions optionalCenterInside() {
        RequestOptions cacheOnly = cacheOnly();
        return (RequestOptions) cacheOnly;
    }

    @Override
    public RequestOptions centerInside() {
        RequestOptions withoutCache = withoutCache();
        return (RequestOptions) withoutCache;
    }

    @Override
    public RequestOptions circleCrop() {
        RequestOptions noTransitions = noTransitions();
        return (RequestOptions) noTransitions;
    }

    @Override
    public RequestOptions dontTransform() {
        RequestOptions withoutMemoryCache = withoutMemoryCache();
        return (RequestOptions) withoutMemoryCache;
    }

    @Override
    public RequestOptions dontAnimate() {
        RequestOptions withoutDiskCache = withoutDiskCache();
        return (RequestOptions) withoutDiskCache;
    }

    /**
     * Named methods must call super, not this. Calling the overridden method on this would loop
     * back through the override forever.
     */
    public final GlideRequestOptions sizeMultiplier(float value) {
        // The cast holds only while the superclass returns this object or one of the same runtime
        // class; anything else throws ClassCastException.
        return (GlideRequestOptions) super.sizeMultiplier(value);
    }

    public final GlideRequestOptions booleanFlag(boolean value) {
        return (GlideRequestOptions) super.useUnlimitedSourceGeneratorsPool(value);
    }

    public final GlideRequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return (GlideRequestOptions) super.diskCacheStrategy(strategy);
    }

    public final GlideRequestOptions transitionOption(Priority transitionOptions) {
        return (GlideRequestOptions) super.priority(transitionOptions);
    }

    public final GlideRequestOptions placeholder(Drawable drawable) {
        return (GlideRequestOptions) super.placeholder(drawable);
    }

    public final GlideRequestOptions placeholderRes(int resourceId) {
        return (GlideRequestOptions) super.placeholder(resourceId);
    }

    public final GlideRequestOptions errorRes(int resourceId) {
        return (GlideRequestOptions) super.error(resourceId);
    }

    public final GlideRequestOptions skipCache(boolean value) {
        return (GlideRequestOptions) super.skipMemoryCache(value);
    }

    public final GlideRequestOptions overrideSize(int w, int h) {
        return (GlideRequestOptions) super.override(w, h);
    }

    public final GlideRequestOptions transformationOption(Key option) {
        return (GlideRequestOptions) super.signature(option);
    }

    public final GlideRequestOptions cloneOptions() {
        return (GlideRequestOptions) super.clone();
    }

    public final <T> GlideRequestOptions setOption(Option<T> option, T value) {
        return (GlideRequestOptions) super.set(option, value);
    }

    public final GlideRequestOptions resourceClass(Class<?> resourceClass) {
        return (GlideRequestOptions) super.decode(resourceClass);
    }

    public final GlideRequestOptions downsampleStrategy(DownsampleStrategy strategy) {
        return (GlideRequestOptions) super.downsample(strategy);
    }

    public final GlideRequestOptions withoutAnimation() {
        return (GlideRequestOptions) super.centerCrop();
    }

    public final GlideRequestOptions withoutTransformation() {
        return (GlideRequestOptions) super.fitCenter();
    }

    public final GlideRequestOptions cacheOnly() {
        return (GlideRequestOptions) super.optionalCenterInside();
    }

    public final GlideRequestOptions withoutCache() {
        return (GlideRequestOptions) super.centerInside();
    }

    public final GlideRequestOptions transform(Transformation<Bitmap> transformation) {
        return (GlideRequestOptions) super.transform(transformation);
    }

    @SafeVarargs
    public final GlideRequestOptions bitmapTransforms(Transformation<Bitmap>... transformations) {
        return (GlideRequestOptions) super.transforms(transformations);
    }

    public final GlideRequestOptions noTransitions() {
        return (GlideRequestOptions) super.circleCrop();
    }

    public final GlideRequestOptions applyOptions(RequestOptions other) {
        return (GlideRequestOptions) super.apply(other);
    }

    public final GlideRequestOptions withoutMemoryCache() {
        return (GlideRequestOptions) super.dontTransform();
    }

    public final GlideRequestOptions withoutDiskCache() {
        return (GlideRequestOptions) super.dontAnimate();
    }
}
