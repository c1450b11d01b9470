/*
 * Holds the views of a theme header layout as public fields for ThemeHeaderBinding and
 * ThemeHeroBinding in this package. Those subclasses locate the views and pass them up through the
 * constructor, and the fields are never reassigned after that.
 */
package com.alnolin.legotv.mobile;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractThemeHeaderBinding extends ViewDataBinding {

    @androidx.annotation.NonNull
    public final ImageView borderImage;
    @androidx.annotation.NonNull
    public final ImageView headerImage;
    @androidx.annotation.NonNull
    public final ImageView headerLogo;
    @androidx.annotation.NonNull
    public final TextView headerTitle;
    @androidx.annotation.NonNull
    public final Guideline guideline;
    @androidx.annotation.NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Arguments arrive in a different order from the field declarations. ThemeHeaderBinding passes
     * null for guideline and headerImage, and ThemeHeroBinding passes null for borderImage, so
     * those fields can be null at run time.
     */
    protected AbstractThemeHeaderBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , ImageView borderImage
        , Guideline guideline
        , ConstraintLayout rootLayout
        , ImageView headerImage
        , ImageView headerLogo
        , TextView headerTitle
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.borderImage = borderImage;
        this.guideline = guideline;
        this.rootLayout = rootLayout;
        this.headerImage = headerImage;
        this.headerLogo = headerLogo;
        this.headerTitle = headerTitle;
    }
}
