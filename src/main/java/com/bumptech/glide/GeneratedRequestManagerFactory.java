/*
 * Glide's request manager retriever uses this factory to make request managers. It passes its four
 * arguments unchanged to GlideRequests, so every manager it builds is the app's subclass.
 */
package com.bumptech.glide;

import android.content.Context;

import com.alnolin.legotv.mobile.util.GlideRequests;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;

/**
 * Generated with GeneratedAppGlideModuleImpl: builds the app's GlideRequests.
 */
final class GeneratedRequestManagerFactory implements RequestManagerRetriever.RequestManagerFactory {
    @Override
    public RequestManager build(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        return new GlideRequests(glide, lifecycle, treeNode, context);
    }
}
