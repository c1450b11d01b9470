package com.alnolin.legotv.mobile.util;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.c.b.i;
import com.bumptech.glide.c.d.a.k;
import com.bumptech.glide.c.h;
import com.bumptech.glide.c.j;
import com.bumptech.glide.c.n;
import com.bumptech.glide.g.e_2;
import com.bumptech.glide.i_2;

/**
 * Each one-letter override forwards to a named method. That method calls the superclass's
 * same-letter method through super and casts the result back, so chained calls keep this type.
 */
public final class GlideRequestOptions extends e_2 implements Cloneable {
    @Override
    public Object clone() throws CloneNotSupportedException {
        // clone() goes through cloneOptions, so it returns whatever the superclass a() returns,
        // cast to this type.
        return cloneOptions();
    }

    @Override
    public e_2 a() {
        e_2 cloneOptions = cloneOptions();
        return (e_2) cloneOptions;
    }


    @Override
    public e_2 a(float f) {
        e_2 sizeMultiplier = sizeMultiplier(f);
        return (e_2) sizeMultiplier;
    }

    /**
     * a(int) leads to placeholderRes and b(int) to errorRes. Both take an int, so swapping the
     * letters compiles but changes the option.
     */
    @Override
    public e_2 a(int i) {
        e_2 placeholderRes = placeholderRes(i);
        return (e_2) placeholderRes;
    }

    @Override
    public e_2 a(int i, int i2) {
        e_2 overrideSize = overrideSize(i, i2);
        return (e_2) overrideSize;
    }

    @Override
    public e_2 a(Drawable drawable) {
        e_2 placeholder = placeholder(drawable);
        return (e_2) placeholder;
    }

    @Override
    public e_2 a(k strategy) {
        e_2 downsampleStrategy = downsampleStrategy(strategy);
        return (e_2) downsampleStrategy;
    }

    /**
     * Raw types here; setOption restores the generic link between option and value.
     */
    @Override
    public e_2 a(j option, Object value) {
        e_2 result = setOption(option, value);
        return (e_2) result;
    }

    @Override
    public e_2 a(n transformation) {
        e_2 bitmapTransform = bitmapTransform(transformation);
        return (e_2) bitmapTransform;
    }

    @Override
    public e_2 a(e_2 other) {
        e_2 options = applyOptions(other);
        return (e_2) options;
    }

    @Override
    public e_2 a(i_2 transitionOptions) {
        e_2 transitionOption = transitionOption(transitionOptions);
        return (e_2) transitionOption;
    }

    /**
     * Likewise, a(boolean) leads to booleanFlag and b(boolean) to skipCache.
     */
    @Override
    public e_2 a(boolean b) {
        e_2 booleanFlag = booleanFlag(b);
        return (e_2) booleanFlag;
    }

    /**
     * Array form of the varargs bitmapTransforms; the array is passed on to the superclass as is.
     */
    @Override
    public e_2 a(n[] transformations) {
        e_2 bitmapTransforms = bitmapTransforms(transformations);
        return (e_2) bitmapTransforms;
    }

    @Override
    public e_2 b(int i) {
        e_2 errorRes = errorRes(i);
        return (e_2) errorRes;
    }

    @Override
    public e_2 b(i strategy) {
        e_2 diskCacheStrategy = diskCacheStrategy(strategy);
        return (e_2) diskCacheStrategy;
    }

    /**
     * b(h) and b(Class) are told apart only by argument type.
     */
    @Override
    public e_2 b(h option) {
        e_2 transformationOption = transformationOption(option);
        return (e_2) transformationOption;
    }

    @Override
    public e_2 b(Class cls) {
        e_2 resourceClass = resourceClass(cls);
        return (e_2) resourceClass;
    }

    @Override
    public e_2 b(boolean b) {
        e_2 skipCache = skipCache(b);
        return (e_2) skipCache;
    }

    @Override
    public e_2 d() {
        e_2 withoutAnimation = withoutAnimation();
        return (e_2) withoutAnimation;
    }

    @Override
    public e_2 e() {
        e_2 withoutTransformation = withoutTransformation();
        return (e_2) withoutTransformation;
    }

    @Override
    public e_2 f() {
        e_2 cacheOnly = cacheOnly();
        return (e_2) cacheOnly;
    }

    @Override
    public e_2 g() {
        e_2 withoutCache = withoutCache();
        return (e_2) withoutCache;
    }

    @Override
    public e_2 h() {
        e_2 noTransitions = noTransitions();
        return (e_2) noTransitions;
    }

    @Override
    public e_2 i() {
        e_2 withoutMemoryCache = withoutMemoryCache();
        return (e_2) withoutMemoryCache;
    }

    @Override
    public e_2 j() {
        e_2 withoutDiskCache = withoutDiskCache();
        return (e_2) withoutDiskCache;
    }

    /**
     * Named methods must call super, not this. Calling the overridden letter on this would loop
     * back through the override forever.
     */
    public final GlideRequestOptions sizeMultiplier(float value) {
        // The cast holds only while the superclass returns this object or one of the same runtime
        // class; anything else throws ClassCastException.
        return (GlideRequestOptions) super.a(value);
    }

    public final GlideRequestOptions booleanFlag(boolean value) {
        return (GlideRequestOptions) super.a(value);
    }

    public final GlideRequestOptions diskCacheStrategy(i strategy) {
        return (GlideRequestOptions) super.b(strategy);
    }

    public final GlideRequestOptions transitionOption(i_2 transitionOptions) {
        return (GlideRequestOptions) super.a(transitionOptions);
    }

    public final GlideRequestOptions placeholder(Drawable drawable) {
        return (GlideRequestOptions) super.a(drawable);
    }

    public final GlideRequestOptions placeholderRes(int resourceId) {
        return (GlideRequestOptions) super.a(resourceId);
    }

    public final GlideRequestOptions errorRes(int resourceId) {
        return (GlideRequestOptions) super.b(resourceId);
    }

    public final GlideRequestOptions skipCache(boolean value) {
        return (GlideRequestOptions) super.b(value);
    }

    public final GlideRequestOptions overrideSize(int w, int h) {
        return (GlideRequestOptions) super.a(w, h);
    }

    public final GlideRequestOptions transformationOption(h option) {
        return (GlideRequestOptions) super.b(option);
    }

    public final GlideRequestOptions cloneOptions() {
        return (GlideRequestOptions) super.a();
    }

    public final <T> GlideRequestOptions setOption(j<T> option, T value) {
        return (GlideRequestOptions) super.a(option, value);
    }

    public final GlideRequestOptions resourceClass(Class<?> resourceClass) {
        return (GlideRequestOptions) super.b(resourceClass);
    }

    public final GlideRequestOptions downsampleStrategy(k strategy) {
        return (GlideRequestOptions) super.a(strategy);
    }

    public final GlideRequestOptions withoutAnimation() {
        return (GlideRequestOptions) super.d();
    }

    public final GlideRequestOptions withoutTransformation() {
        return (GlideRequestOptions) super.e();
    }

    public final GlideRequestOptions cacheOnly() {
        return (GlideRequestOptions) super.f();
    }

    public final GlideRequestOptions withoutCache() {
        return (GlideRequestOptions) super.g();
    }

    public final GlideRequestOptions bitmapTransform(n<Bitmap> transformation) {
        return (GlideRequestOptions) super.a(transformation);
    }

    @SafeVarargs
    public final GlideRequestOptions bitmapTransforms(n<Bitmap>... transformations) {
        return (GlideRequestOptions) super.a(transformations);
    }

    public final GlideRequestOptions noTransitions() {
        return (GlideRequestOptions) super.h();
    }

    public final GlideRequestOptions applyOptions(e_2 other) {
        return (GlideRequestOptions) super.a(other);
    }

    public final GlideRequestOptions withoutMemoryCache() {
        return (GlideRequestOptions) super.i();
    }

    public final GlideRequestOptions withoutDiskCache() {
        return (GlideRequestOptions) super.j();
    }
}
