package com.alnolin.legotv.mobile.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.c.n;

/**
 * Request builder whose options are kept as GlideRequestOptions.
 */
public class GlideRequest<TranscodeType> extends com.bumptech.glide.k<TranscodeType> implements Cloneable {

    /**
     * Package-private, so builders are created through GlideRequests.asType rather than directly.
     */
    GlideRequest(
            com.bumptech.glide.e_2 glide,
            com.bumptech.glide.l requestManager,
            Class<TranscodeType> transcodeClass,
            Context context) {
        super(glide, requestManager, transcodeClass, (Context) context);
    }

    /**
     * GlideRequestOptions methods are called on a() when it already has that type; otherwise b is
     * first passed through new GlideRequestOptions().applyOptions before the call. All the apply
     * methods below follow this pattern.
     */
    public GlideRequest<TranscodeType> applyPlaceholder(Drawable drawable) {
        if (a() instanceof GlideRequestOptions) {
            b = ((GlideRequestOptions) a()).placeholder(drawable);
        } else {
            b = new GlideRequestOptions().applyOptions(b).placeholder(drawable);
        }
        return this;
    }

    public GlideRequest<TranscodeType> applyPlaceholderRes(int placeholderRes) {
        if (a() instanceof GlideRequestOptions) {
            b = ((GlideRequestOptions) a()).placeholderRes(placeholderRes);
        } else {
            b = new GlideRequestOptions().applyOptions(b).placeholderRes(placeholderRes);
        }
        return this;
    }

    public GlideRequest<TranscodeType> applyError(int errorRes) {
        if (a() instanceof GlideRequestOptions) {
            b = ((GlideRequestOptions) a()).errorRes(errorRes);
        } else {
            b = new GlideRequestOptions().applyOptions(b).errorRes(errorRes);
        }
        return this;
    }

    public GlideRequest<TranscodeType> applyCenterCrop() {
        if (a() instanceof GlideRequestOptions) {
            b = (((GlideRequestOptions) a()).withoutAnimation());
        } else {
            b = (new GlideRequestOptions().applyOptions(b).withoutAnimation());
        }
        return this;
    }

    public GlideRequest<TranscodeType> applyFitCenter() {
        if (a() instanceof GlideRequestOptions) {
            b = (((GlideRequestOptions) a()).withoutTransformation());
        } else {
            b = new GlideRequestOptions().applyOptions(b).withoutTransformation();
        }
        return this;
    }

    /**
     * A single transformation; applyTransforms below passes several through bitmapTransforms.
     */
    public GlideRequest<TranscodeType> applyTransform(
            n<Bitmap> transformation) {
        if (a() instanceof GlideRequestOptions) {
            b = ((GlideRequestOptions) a()).bitmapTransform(transformation);
        } else {
            b = new GlideRequestOptions().applyOptions(b).bitmapTransform(transformation);
        }
        return this;
    }

    public GlideRequest<TranscodeType> applyTransforms(
            n<Bitmap>... transformations) {
        if (a() instanceof GlideRequestOptions) {
            b = ((GlideRequestOptions) a()).bitmapTransforms(transformations);
        } else {
            b = new GlideRequestOptions().applyOptions(b).bitmapTransforms(transformations);
        }
        return this;
    }

    public GlideRequest<TranscodeType> applyCircleCrop() {
        if (a() instanceof GlideRequestOptions) {
            b = (((GlideRequestOptions) a()).noTransitions());
        } else {
            b = new GlideRequestOptions().applyOptions(b).noTransitions();
        }
        return this;
    }

    /**
     * The cast only narrows the type so chained calls keep GlideRequest methods. It throws
     * ClassCastException if super.a returns a builder of another class.
     */
    public GlideRequest<TranscodeType> apply(com.bumptech.glide.g.e_2 options) {
        return (GlideRequest<TranscodeType>) super.a(options);
    }

    public GlideRequest<TranscodeType> addListener(
            com.bumptech.glide.g.d_2<TranscodeType> requestListener) {
        return (GlideRequest<TranscodeType>) super.a(requestListener);
    }

    /**
     * Goes through super.b, unlike addListener, which goes through super.a.
     */
    public GlideRequest<TranscodeType> addListenerFirst(
            com.bumptech.glide.g.d_2<TranscodeType> requestListener) {
        return (GlideRequest<TranscodeType>) super.b(requestListener);
    }

    public GlideRequest<TranscodeType> thumbnail(com.bumptech.glide.k<TranscodeType> thumbnailRequest) {
        return (GlideRequest<TranscodeType>) super.a(thumbnailRequest);
    }

    /**
     * Takes a float, unlike thumbnail, which takes another request builder.
     */
    public GlideRequest<TranscodeType> thumbnailSize(float size) {
        return (GlideRequest<TranscodeType>) super.a(size);
    }

    public GlideRequest<TranscodeType> load(Object o) {
        return (GlideRequest<TranscodeType>) super.a(o);
    }

    public GlideRequest<TranscodeType> loadString(String s) {
        return (GlideRequest<TranscodeType>) super.a(s);
    }

    public GlideRequest<TranscodeType> loadUri(Uri uri) {
        return (GlideRequest<TranscodeType>) super.a(uri);
    }

    /**
     * Returns super.b() under the GlideRequest type; the cast fails unless that object is a
     * GlideRequest.
     */
    public GlideRequest<TranscodeType> copy() {
        return (GlideRequest<TranscodeType>) super.b();
    }
}
