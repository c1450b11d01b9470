/*
 * Base for an image item binding that exposes one image view and keeps a RelatedVideoFlags view
 * model for subclasses to set and callers to read.
 */
package com.alnolin.legotv.mobile;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alnolin.legotv.mobile.feature.shared.relatedvideo.RelatedVideoFlags;

public abstract class ImageItemBaseBinding extends ViewDataBinding {

    @androidx.annotation.NonNull
    public final ImageView imageView;
    protected RelatedVideoFlags viewModel;
    protected ImageItemBaseBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , ImageView imageView
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.imageView = imageView;
    }

    /**
     * Returns whatever a subclass last stored, or null if nothing has been stored yet.
     */
    @androidx.annotation.Nullable
    public RelatedVideoFlags getViewModel() {
        return viewModel;
    }
}
