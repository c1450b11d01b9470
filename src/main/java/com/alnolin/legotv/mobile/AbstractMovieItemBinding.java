/*
 * Holds the views of one movie list item as public final fields, plus the ScreenState they show,
 * for a concrete ViewDataBinding subclass to fill in. The subclass maps the inflated layout and
 * hands each view to the constructor. It then stores screenState in its setter and reads it each
 * time bindings execute.
 */
package com.alnolin.legotv.mobile;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alnolin.legotv.mobile.feature.shared.videolist.ScreenState;

public abstract class AbstractMovieItemBinding extends ViewDataBinding {

    public final ConstraintLayout constraintLayout;
    public final ImageView imageView;
    public final FrameLayout loadingContainer;

    public final ImageView myMoviesIcon;
    public final ImageView downloadIcon;
    public final ProgressBar downloadProgress;

    public final FrameLayout stateContainer;
    public final ProgressBar progressBar;
    public final ImageView overlayImage;
    public final ImageView playIcon;

    public final TextView titleText;
    /**
     * This is the bound state. It stays null until a subclass setter assigns it, and
     * MovieItemBinding reads it at the start of every bind pass.
     */
    protected ScreenState screenState;

    /**
     * Views arrive by position, so callers must keep this parameter order. Several arguments share
     * a type (ImageView, FrameLayout, ProgressBar), so swapping a pair still compiles but wires
     * the wrong view to a field.
     */
    protected AbstractMovieItemBinding(DataBindingComponent bindingComponent,
                                       View root,
                                       int localFieldCount,
                                       ConstraintLayout constraintLayout,
                                       ImageView imageView,
                                       FrameLayout loadingContainer,
                                       ImageView downloadIcon,
                                       ProgressBar downloadProgress,
                                       ImageView myMoviesIcon,
                                       FrameLayout stateContainer,
                                       ImageView overlayImage,
                                       ImageView playIcon,
                                       ProgressBar progressBar,
                                       TextView titleText) {
        // localFieldCount is the number of observable slots the subclass registers.
        // MovieItemBinding passes 7, for slots 0 to 6.
        super(bindingComponent, root, localFieldCount);
        this.constraintLayout = constraintLayout;
        this.imageView = imageView;
        this.loadingContainer = loadingContainer;
        this.downloadIcon = downloadIcon;
        this.downloadProgress = downloadProgress;
        this.myMoviesIcon = myMoviesIcon;
        this.stateContainer = stateContainer;
        this.overlayImage = overlayImage;
        this.playIcon = playIcon;
        this.progressBar = progressBar;
        this.titleText = titleText;
    }
}
