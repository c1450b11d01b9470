/*
 * Abstract base holding the movie state and the card views used by MovieCardBinding2; the subclass
 * passes the views in through this constructor and sets the state in setMovie.
 */
package com.alnolin.legotv.mobile;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.alnolin.legotv.mobile.feature.mymovies.adapter2.MyMoviesUiState;

public abstract class MovieCardBindingBase2 extends ViewDataBinding {

    /**
     * Read by the subclass's executeBindings; null there yields default values such as no poster
     * and zero progress.
     */
    protected MyMoviesUiState movie;

    public final FloatingActionButton avatar;

    public final FloatingActionButton avatarMultipleUsers;

    public final ImageView avatarImage;

    public final FrameLayout avatarContainer;

    public final ImageView downloadButton;

    public final ProgressBar progressBar;

    public final ImageView playIcon;

    public final FrameLayout progressContainer;

    public final ImageView favoriteBtn;

    /**
     * Parameters are stored by name, but callers pass them by position. favoriteBtn and playIcon
     * are both ImageView, progressContainer and avatarContainer both FrameLayout, and avatar and
     * avatarMultipleUsers both FloatingActionButton, so swapping a pair still compiles but binds
     * the wrong views.
     */
    protected MovieCardBindingBase2(final DataBindingComponent bindingComponent, final View root, final int localFieldCount,
                                    final FloatingActionButton avatar, final FloatingActionButton avatarMultipleUsers, final ImageView avatarImage,
                                    final FrameLayout avatarContainer, final ImageView downloadButton, final ProgressBar progressBar, final ImageView favoriteBtn, final FrameLayout progressContainer, final ImageView playIcon) {
        super(bindingComponent, root, localFieldCount);
        this.avatar = avatar;
        this.avatarMultipleUsers = avatarMultipleUsers;
        this.avatarImage = avatarImage;
        this.avatarContainer = avatarContainer;
        this.downloadButton = downloadButton;
        this.progressBar = progressBar;
        this.playIcon = playIcon;
        this.progressContainer = progressContainer;
        this.favoriteBtn = favoriteBtn;
    }
}
