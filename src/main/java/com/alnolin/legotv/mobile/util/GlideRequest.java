/*
 * Wraps Glide's request builder so that every step of a chain still returns a GlideRequest with
 * the project's option calls. Each apply method makes sure the builder's requestOptions field
 * holds a GlideRequestOptions, converting a plain RequestOptions through applyOptions when needed.
 * It then calls one option method and stores the result back in requestOptions. The other methods
 * forward to RequestBuilder and cast the result, so a chain like
 * load(uri).applyCenterCrop().listener(l) compiles. GlideRequests creates instances through
 * asType.
 */
package com.alnolin.legotv.mobile.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

/**
 * Request builder whose options are kept as GlideRequestOptions.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    /**
     * Package-private, so builders come from code in this package; GlideRequests.asType passes
     * itself as the manager and the resource class as transcodeClass.
     */
    GlideRequest(
            Glide glide,
            RequestManager requestManager,
            Class<TranscodeType> transcodeClass,
            Context context) {
        super(glide, requestManager, transcodeClass, (Context) context);
    }

    /**
     * GlideRequestOptions methods are called on getMutableOptions() when it already has that type;
     * otherwise requestOptions is
     * first passed through new GlideRequestOptions().applyOptions before the call. All the apply
     * methods below follow this pattern.
     */
    public GlideRequest<TranscodeType> applyPlaceholder(Drawable drawable) {
        // The instanceof test decides whether the options can be used directly; casting a plain
        // RequestOptions without it would throw ClassCastException.
        if (getMutableOptions() instanceof GlideRequestOptions) {
            // Assigning the returned object back to requestOptions is what makes the setting reach
            // the request that is built later.
            requestOptions = ((GlideRequestOptions) getMutableOptions()).placeholder(drawable);
        } else {
            // The current requestOptions are handed to applyOptions on the fresh object before the
            // placeholder is set, so the conversion starts from the existing options rather than
            // an empty object.
            requestOptions = new GlideRequestOptions().applyOptions(requestOptions).placeholder(drawable);
        }
        return this;
    }

    /**
     * Same pattern as applyPlaceholder, but takes a resource id instead of a Drawable instance.
     */
    public GlideRequest<TranscodeType> applyPlaceholderRes(int placeholderRes) {
        if (getMutableOptions() instanceof GlideRequestOptions) {
            requestOptions = ((GlideRequestOptions) getMutableOptions()).placeholderRes(placeholderRes);
        } else {
            requestOptions = new GlideRequestOptions().applyOptions(requestOptions).placeholderRes(placeholderRes);
        }
        return this;
    }

    /**
     * Sets the error image by resource id through errorRes on the converted options.
     */
    public GlideRequest<TranscodeType> applyError(int errorRes) {
        if (getMutableOptions() instanceof GlideRequestOptions) {
            requestOptions = ((GlideRequestOptions) getMutableOptions()).errorRes(errorRes);
        } else {
            requestOptions = new GlideRequestOptions().applyOptions(requestOptions).errorRes(errorRes);
        }
        return this;
    }

    /**
     * applyCenterCrop, applyFitCenter and applyCircleCrop take no arguments; each calls one named
     * option method and reassigns requestOptions the same way.
     */
    public GlideRequest<TranscodeType> applyCenterCrop() {
        if (getMutableOptions() instanceof GlideRequestOptions) {
            requestOptions = (((GlideRequestOptions) getMutableOptions()).centerCropOptions());
        } else {
            requestOptions = (new GlideRequestOptions().applyOptions(requestOptions).centerCropOptions());
        }
        return this;
    }

    public GlideRequest<TranscodeType> applyFitCenter() {
        if (getMutableOptions() instanceof GlideRequestOptions) {
            requestOptions = (((GlideRequestOptions) getMutableOptions()).fitCenterOptions());
        } else {
            requestOptions = new GlideRequestOptions().applyOptions(requestOptions).fitCenterOptions();
        }
        return this;
    }

    public GlideRequest<TranscodeType> applyTransform(
            Transformation<Bitmap> transformation) {
        if (getMutableOptions() instanceof GlideRequestOptions) {
            requestOptions = ((GlideRequestOptions) getMutableOptions()).transform(transformation);
        } else {
            requestOptions = new GlideRequestOptions().applyOptions(requestOptions).transform(transformation);
        }
        return this;
    }

    /**
     * The whole varargs array goes to bitmapTransforms in one call, unlike applyTransform, which
     * passes a single Transformation to transform.
     */
    public GlideRequest<TranscodeType> applyTransforms(
            Transformation<Bitmap>... transformations) {
        if (getMutableOptions() instanceof GlideRequestOptions) {
            requestOptions = ((GlideRequestOptions) getMutableOptions()).bitmapTransforms(transformations);
        } else {
            requestOptions = new GlideRequestOptions().applyOptions(requestOptions).bitmapTransforms(transformations);
        }
        return this;
    }

    public GlideRequest<TranscodeType> applyCircleCrop() {
        if (getMutableOptions() instanceof GlideRequestOptions) {
            requestOptions = (((GlideRequestOptions) getMutableOptions()).circleCropOptions());
        } else {
            requestOptions = new GlideRequestOptions().applyOptions(requestOptions).circleCropOptions();
        }
        return this;
    }

    /**
     * The cast only narrows the type so chained calls keep GlideRequest methods. It throws
     * ClassCastException if super.apply returns a builder of another class.
     */
    public GlideRequest<TranscodeType> apply(RequestOptions options) {
        return (GlideRequest<TranscodeType>) super.apply(options);
    }

    /**
     * Like apply, listener and the forwarding methods below call super and only narrow the
     * returned type by casting.
     */
    public GlideRequest<TranscodeType> listener(
            RequestListener<TranscodeType> requestListener) {
        return (GlideRequest<TranscodeType>) super.listener(requestListener);
    }

    /**
     * Adds to the listeners, unlike listener, which replaces them.
     */
    public GlideRequest<TranscodeType> addListener(
            RequestListener<TranscodeType> requestListener) {
        return (GlideRequest<TranscodeType>) super.addListener(requestListener);
    }

    public GlideRequest<TranscodeType> thumbnail(RequestBuilder<TranscodeType> thumbnailRequest) {
        return (GlideRequest<TranscodeType>) super.thumbnail(thumbnailRequest);
    }

    /**
     * Takes a float, unlike the thumbnail above, which takes another request builder.
     */
    public GlideRequest<TranscodeType> thumbnail(float size) {
        return (GlideRequest<TranscodeType>) super.thumbnail(size);
    }

    /**
     * The load overloads return the narrowed type so option methods can follow the source in one
     * chain, e.g. load(uri).applyFitCenter().
     */
    public GlideRequest<TranscodeType> load(Object o) {
        return (GlideRequest<TranscodeType>) super.load(o);
    }

    public GlideRequest<TranscodeType> load(String s) {
        return (GlideRequest<TranscodeType>) super.load(s);
    }

    public GlideRequest<TranscodeType> load(Uri uri) {
        return (GlideRequest<TranscodeType>) super.load(uri);
    }

    /**
     * Returns super.clone() under the GlideRequest type; the cast fails unless that object is a
     * GlideRequest.
     */
    public GlideRequest<TranscodeType> copy() {
        return (GlideRequest<TranscodeType>) super.clone();
    }
}
