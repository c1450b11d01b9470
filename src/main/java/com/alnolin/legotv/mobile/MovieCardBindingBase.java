/*
 * Holds the movie card's views as public final fields assigned once in the constructor, so code
 * can reach the cover image, its frame, the favorite button, the root frame and the play icon
 * through this type. The constructor forwards the binding component, root view and local field
 * count to ViewDataBinding.
 */
package com.alnolin.legotv.mobile;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class MovieCardBindingBase extends ViewDataBinding {

    public final ImageView coverImage;

    public final FrameLayout coverFrame;

    public final ImageView favoriteButton;

    public final FrameLayout rootFrame;

    public final ImageView playIcon;

    protected MovieCardBindingBase(
            DataBindingComponent bindingComponent,
            View root,
            int localFieldCount,
            ImageView coverImage,
            FrameLayout coverFrame,
            ImageView favoriteButton,
            FrameLayout rootFrame,
            ImageView playIcon) {
        super(bindingComponent, root, localFieldCount);
        this.coverImage = coverImage;
        this.coverFrame = coverFrame;
        this.favoriteButton = favoriteButton;
        this.rootFrame = rootFrame;
        this.playIcon = playIcon;
    }
}
