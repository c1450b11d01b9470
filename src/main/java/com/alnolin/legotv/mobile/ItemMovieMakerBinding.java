/*
 * Holds the seven views of a movie-maker list item as final fields, plus a MyMoviesStateHolder
 * slot. ItemMovieMakerBindingImpl passes the located views into the constructor and fills the slot
 * when setViewModel is called.
 */
package com.alnolin.legotv.mobile;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.alnolin.legotv.mobile.feature.mymovies.adapter.MyMoviesStateHolder;

public abstract class ItemMovieMakerBinding extends ViewDataBinding {
    public final FloatingActionButton avatar;
    public final FloatingActionButton avatarMultipleUsers;
    public final FrameLayout container;
    public final ImageView graphicArrowMovieMaker;
    public final ImageView movieImage;
    public final FrameLayout overlayContainer;
    public final ImageView playIcon;
    /**
     * Read by ItemMovieMakerBindingImpl.executeBindings to reach the observable movie image; null
     * until setViewModel runs.
     */
    protected MyMoviesStateHolder movieMakerViewModel;

    /**
     * Argument order differs from field order, so a caller must pass movieImage third and
     * container fourth, as ItemMovieMakerBindingImpl does with bindings[2] and bindings[1].
     */
    protected ItemMovieMakerBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, FloatingActionButton avatar, FloatingActionButton avatarMultipleUsers, ImageView movieImage, FrameLayout container, ImageView graphicArrowMovieMaker, FrameLayout overlayContainer, ImageView playIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.avatarMultipleUsers = avatarMultipleUsers;
        this.movieImage = movieImage;
        this.container = container;
        this.graphicArrowMovieMaker = graphicArrowMovieMaker;
        this.overlayContainer = overlayContainer;
        this.playIcon = playIcon;
    }
}
