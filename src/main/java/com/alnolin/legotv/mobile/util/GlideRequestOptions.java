/*
 * Declares no fields of its own, since all option state lives in RequestOptions. Every method here
 * ends up calling a superclass method and narrowing the returned type. The overrides still declare
 * RequestOptions as their return type, so a chain that needs GlideRequestOptions must call the
 * named final methods, which return it directly. Each cast throws ClassCastException if the
 * superclass hands back an object of another class.
 */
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
        return placeholderRes(i);
    }

    /**
     * Both ints keep their positions: the first is passed on as the width and the second as the
     * height.
     */
    @Override
    public RequestOptions override(int i, int i2) {
        return overrideSize(i, i2);
    }

    @Override
    public RequestOptions downsample(DownsampleStrategy strategy) {
        return downsampleStrategy(strategy);
    }

    /**
     * A raw Option and an Object reach the generic setOption without a type check, so callers must
     * pair each value with the type its option expects.
     */
    @Override
    public RequestOptions set(Option option, Object value) {
        return setOption(option, value);
    }

    /**
     * Merges another options object into this one through applyOptions, which calls the superclass
     * apply.
     */
    @Override
    public RequestOptions apply(RequestOptions other) {
        return applyOptions(other);
    }

    @Override
    public RequestOptions priority(Priority priority) {
        return priorityOption(priority);
    }

    /**
     * Likewise, useUnlimitedSourceGeneratorsPool leads to unlimitedSourceGeneratorsPoolOption and
     * skipMemoryCache to skipMemoryCacheOption.
     */
    @Override
    public RequestOptions useUnlimitedSourceGeneratorsPool(boolean b) {
        return unlimitedSourceGeneratorsPoolOption(b);
    }

    /**
     * The raw array is passed on as the varargs array itself, so each element is taken as a
     * Transformation<Bitmap> without a check.
     */
    @Override
    public RequestOptions transforms(Transformation[] transformations) {
        return bitmapTransforms(transformations);
    }

    @Override
    public RequestOptions error(int i) {
        return errorRes(i);
    }

    /**
     * signature and decode are told apart only by argument type.
     */
    @Override
    public RequestOptions signature(Key option) {
        return signatureOption(option);
    }

    @Override
    public RequestOptions decode(Class cls) {
        return decodeOption(cls);
    }

    @Override
    public RequestOptions skipMemoryCache(boolean b) {
        return skipMemoryCacheOption(b);
    }

    /**
     * From here on, each transformation override maps to a name ending in Options, which calls the
     * superclass method of the library name.
     */
    @Override
    public RequestOptions centerCrop() {
        return centerCropOptions();
    }

    @Override
    public RequestOptions fitCenter() {
        return fitCenterOptions();
    }

    @Override
    public RequestOptions optionalCenterInside() {
        return optionalCenterInsideOptions();
    }

    @Override
    public RequestOptions centerInside() {
        return centerInsideOptions();
    }

    @Override
    public RequestOptions circleCrop() {
        return circleCropOptions();
    }

    @Override
    public RequestOptions dontTransform() {
        return dontTransformOptions();
    }

    @Override
    public RequestOptions dontAnimate() {
        return dontAnimateOptions();
    }

    /**
     * Named methods must call super, not this. Calling the overridden method on this would loop
     * back through the override forever.
     */
    public final GlideRequestOptions sizeMultiplier(float value) {
        // Unlike the renamed methods, this one, diskCacheStrategy, placeholder(Drawable) and
        // transform keep the superclass method's name and parameters. They call it through super
        // and return the narrower type without an extra forwarding step.
        return (GlideRequestOptions) super.sizeMultiplier(value);
    }

    public final GlideRequestOptions unlimitedSourceGeneratorsPoolOption(boolean value) {
        return (GlideRequestOptions) super.useUnlimitedSourceGeneratorsPool(value);
    }

    public final GlideRequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return (GlideRequestOptions) super.diskCacheStrategy(strategy);
    }

    public final GlideRequestOptions priorityOption(Priority priority) {
        return (GlideRequestOptions) super.priority(priority);
    }

    /**
     * Overloads placeholder(int): a Drawable argument picks this version, while an int picks the
     * resource-id override.
     */
    public final GlideRequestOptions placeholder(Drawable drawable) {
        return (GlideRequestOptions) super.placeholder(drawable);
    }

    public final GlideRequestOptions placeholderRes(int resourceId) {
        // Reaches the superclass placeholder(int) through super, skipping the override above that
        // forwards here.
        return (GlideRequestOptions) super.placeholder(resourceId);
    }

    public final GlideRequestOptions errorRes(int resourceId) {
        return (GlideRequestOptions) super.error(resourceId);
    }

    public final GlideRequestOptions skipMemoryCacheOption(boolean value) {
        return (GlideRequestOptions) super.skipMemoryCache(value);
    }

    public final GlideRequestOptions overrideSize(int w, int h) {
        return (GlideRequestOptions) super.override(w, h);
    }

    public final GlideRequestOptions signatureOption(Key option) {
        return (GlideRequestOptions) super.signature(option);
    }

    public final GlideRequestOptions cloneOptions() {
        return (GlideRequestOptions) super.clone();
    }

    /**
     * The shared type T ties the value to its option, so typed callers get the check that the raw
     * set override does not give.
     */
    public final <T> GlideRequestOptions setOption(Option<T> option, T value) {
        return (GlideRequestOptions) super.set(option, value);
    }

    public final GlideRequestOptions decodeOption(Class<?> resourceClass) {
        return (GlideRequestOptions) super.decode(resourceClass);
    }

    public final GlideRequestOptions downsampleStrategy(DownsampleStrategy strategy) {
        return (GlideRequestOptions) super.downsample(strategy);
    }

    public final GlideRequestOptions centerCropOptions() {
        return (GlideRequestOptions) super.centerCrop();
    }

    public final GlideRequestOptions fitCenterOptions() {
        return (GlideRequestOptions) super.fitCenter();
    }

    public final GlideRequestOptions optionalCenterInsideOptions() {
        return (GlideRequestOptions) super.optionalCenterInside();
    }

    public final GlideRequestOptions centerInsideOptions() {
        return (GlideRequestOptions) super.centerInside();
    }

    public final GlideRequestOptions transform(Transformation<Bitmap> transformation) {
        return (GlideRequestOptions) super.transform(transformation);
    }

    @SafeVarargs
    public final GlideRequestOptions bitmapTransforms(Transformation<Bitmap>... transformations) {
        return (GlideRequestOptions) super.transforms(transformations);
    }

    public final GlideRequestOptions circleCropOptions() {
        return (GlideRequestOptions) super.circleCrop();
    }

    /**
     * The argument may be any RequestOptions, not only a GlideRequestOptions; the result is this
     * object's type with those options merged in.
     */
    public final GlideRequestOptions applyOptions(RequestOptions other) {
        return (GlideRequestOptions) super.apply(other);
    }

    public final GlideRequestOptions dontTransformOptions() {
        return (GlideRequestOptions) super.dontTransform();
    }

    public final GlideRequestOptions dontAnimateOptions() {
        return (GlideRequestOptions) super.dontAnimate();
    }
}
