/*
 * Base for a home list item binding that exposes a single image view and keeps the ThemeItemState
 * it is bound to; HomeItemBinding2 fills both.
 */
package com.alnolin.legotv.mobile;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alnolin.legotv.mobile.feature.home.theme.ThemeItemState;

public abstract class HomeItemBaseBinding extends ViewDataBinding {

    @androidx.annotation.NonNull
    public final ImageView imageView;
    /**
     * Set by HomeItemBinding2.setViewModel and read on each binding pass; it may be null.
     */
    protected ThemeItemState viewModel;
    protected HomeItemBaseBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , ImageView imageView
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.imageView = imageView;
    }
}
