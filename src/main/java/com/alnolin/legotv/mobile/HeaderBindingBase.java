/*
 * Holds the view references shared by the header bindings as public final fields, each set once in
 * the constructor, so callers can handle any header layout through one type. Each subclass fills
 * only the views its layout has and passes null for the rest. For example, the favorites header
 * has no guideline and the guideline header has no border image.
 */
package com.alnolin.legotv.mobile;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class HeaderBindingBase extends ViewDataBinding {

    public final ImageView borderImage;

    public final Guideline guideline;

    public final ConstraintLayout rootLayout;

    public final ImageView headerImage;

    public final TextView headerTitle;

    public final ImageView removeAllFavorite;

    public final ImageView wrap;

    protected HeaderBindingBase(
            DataBindingComponent bindingComponent,
            View root,
            int localFieldCount,
            ImageView borderImage,
            Guideline guideline,
            ConstraintLayout rootLayout,
            ImageView headerImage,
            TextView headerTitle,
            ImageView removeAllFavorite,
            ImageView wrap) {
        super(bindingComponent, root, localFieldCount);
        this.borderImage = borderImage;
        this.guideline = guideline;
        this.rootLayout = rootLayout;
        this.headerImage = headerImage;
        this.headerTitle = headerTitle;
        this.removeAllFavorite = removeAllFavorite;
        this.wrap = wrap;
    }
}
