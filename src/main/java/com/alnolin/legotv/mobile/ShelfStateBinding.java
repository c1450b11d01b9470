/*
 * Holds the views of a shelf screen state layout as public fields, set once by a subclass
 * constructor. These are a background, a container, logo, progress, error and empty images, and
 * the root layout. It also keeps the ScreenState the binding is bound to.
 */
package com.alnolin.legotv.mobile;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alnolin.legotv.mobile.feature.shared.videolist.ScreenState;

public abstract class ShelfStateBinding extends ViewDataBinding {

    @androidx.annotation.NonNull
    public final ImageView backgroundImage;
    @androidx.annotation.NonNull
    public final FrameLayout container;
    @androidx.annotation.NonNull
    public final ImageView emptyImage;
    @androidx.annotation.NonNull
    public final ImageView errorImage;
    @androidx.annotation.NonNull
    public final ImageView logoImage;
    @androidx.annotation.NonNull
    public final ProgressBar progressBar;
    @androidx.annotation.NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Starts null and is left to subclasses to set and read.
     */
    protected ScreenState viewModel;
    /**
     * Views arrive in this constructor order, which differs from the field order, so a subclass
     * must pass them by position exactly as listed here.
     */
    protected ShelfStateBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , ImageView backgroundImage
        , FrameLayout container
        , ConstraintLayout rootLayout
        , ImageView logoImage
        , ProgressBar progressBar
        , ImageView errorImage
        , ImageView emptyImage
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.backgroundImage = backgroundImage;
        this.container = container;
        this.rootLayout = rootLayout;
        this.logoImage = logoImage;
        this.progressBar = progressBar;
        this.errorImage = errorImage;
        this.emptyImage = emptyImage;
    }
}
