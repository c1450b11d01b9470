package com.alnolin.legotv.mobile.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

/**
 * Request manager that creates GlideRequest builders and keeps its options as GlideRequestOptions.
 */
public class GlideRequests extends RequestManager {

    public GlideRequests(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    // Every builder the manager creates for a resource class is a GlideRequest.
    @Override
    public RequestBuilder as(Class resourceClass) {
        return asType(resourceClass);
    }

    /**
     * Any options not already GlideRequestOptions are passed through applyOptions on a new
     * GlideRequestOptions before super.setRequestOptions stores them. This keeps the stored options as the type
     * the GlideRequest apply methods check for.
     */
    @Override
    protected void setRequestOptions(RequestOptions options) {
        if (options instanceof GlideRequestOptions) {
            super.setRequestOptions(options);
        } else {
            super.setRequestOptions(new GlideRequestOptions().applyOptions(options));
        }
    }

    /**
     * Every resource class passed to as(Class) ends up here, so each builder from this manager is a
     * GlideRequest.
     */
    public <ResourceType> GlideRequest<ResourceType> asType(Class<ResourceType> resourceClass) {
        return new GlideRequest<ResourceType>(glide, this, resourceClass, context);
    }

    /**
     * The casts here and below assume super.asBitmap() and super.asDrawable() return builders
     * created through as(Class).
     */
    public GlideRequest<Bitmap> asBitmap() {
        return (GlideRequest<Bitmap>) super.asBitmap();
    }

    public GlideRequest<Drawable> asDrawable() {
        return (GlideRequest<Drawable>) super.asDrawable();
    }

    public GlideRequest<Drawable> load( String string) {
        return (GlideRequest<Drawable>) super.load(string);
    }

    public GlideRequest<Drawable> load( Uri uri) {
        return (GlideRequest<Drawable>) super.load(uri);
    }
}
