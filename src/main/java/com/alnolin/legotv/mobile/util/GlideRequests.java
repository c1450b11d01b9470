package com.alnolin.legotv.mobile.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.d.m;

/**
 * Request manager that creates GlideRequest builders and keeps its options as GlideRequestOptions.
 */
public class GlideRequests extends com.bumptech.glide.l {

    public GlideRequests(com.bumptech.glide.e_2 glide, com.bumptech.glide.d.h lifecycle, m treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    // Every builder the manager creates for a resource class is a GlideRequest.
    @Override
    public com.bumptech.glide.k a(Class resourceClass) {
        return asType(resourceClass);
    }

    /**
     * Any options not already GlideRequestOptions are passed through applyOptions on a new
     * GlideRequestOptions before super.a stores them. This keeps the stored options as the type
     * the GlideRequest apply methods check for.
     */
    @Override
    protected void a(com.bumptech.glide.g.e_2 options) {
        if (options instanceof GlideRequestOptions) {
            super.a(options);
        } else {
            super.a(new GlideRequestOptions().applyOptions(options));
        }
    }

    /**
     * Every resource class passed to a(Class) ends up here, so each builder from this manager is a
     * GlideRequest.
     */
    public <ResourceType> GlideRequest<ResourceType> asType(Class<ResourceType> resourceClass) {
        return new GlideRequest<ResourceType>(a, this, resourceClass, b);
    }

    /**
     * The casts here and below assume super.f() and super.g() return builders created through
     * a(Class).
     */
    public GlideRequest<Bitmap> bitmapRequest() {
        return (GlideRequest<Bitmap>) super.f();
    }

    public GlideRequest<Drawable> drawableRequest() {
        return (GlideRequest<Drawable>) super.g();
    }

    public GlideRequest<Drawable> loadString( String string) {
        return (GlideRequest<Drawable>) super.a(string);
    }

    public GlideRequest<Drawable> loadUri( Uri uri) {
        return (GlideRequest<Drawable>) super.a(uri);
    }
}
