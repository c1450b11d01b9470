/*
 * Holds the home screen's views for data binding, each in a public final field that is set once in
 * the constructor. Two of the fields are nested bindings, userFab and featuredBinding, and the
 * rest are plain views. A concrete subclass passes the views in by position and implements
 * setViewModel, which takes a HomePresenter. The presenter is kept in the protected viewModel
 * field for the subclass's binding pass.
 */
package com.alnolin.legotv.mobile;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.legotv.mobile.binding.PromoBinding;
import com.alnolin.legotv.mobile.binding.UserFabBinding;
import com.alnolin.legotv.mobile.feature.home.HomePresenter;
import com.alnolin.legotv.mobile.feature.shared.ErrorView;

/**
 * Rebind scheduling and observable tracking come from ViewDataBinding; this class adds only view
 * references and the presenter slot.
 */
public abstract class HomeBinding extends ViewDataBinding {

    public final ImageView backgroundImage;
    public final PromoBinding featuredBinding;
    public final ImageView logoImage;
    public final ConstraintLayout rootLayout;
    public final TextView titleText;
    public final ErrorView errorView;
    public final FrameLayout loadingContainer;
    public final RecyclerView featuredList;
    public final UserFabBinding userFab;
    public final ConstraintLayout contentLayout;
    public final RecyclerView itemList;
    public final ImageView actionButton;
    public final AppCompatTextView sectionTitle;
    public final View divider;

    /**
     * Arguments are matched by position, and their order differs from the order in which the
     * fields are declared. A subclass must pass views in exactly this parameter order.
     */
    protected HomeBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, int localFieldCount, ConstraintLayout rootLayout, ImageView backgroundImage, TextView titleText, ErrorView errorView, UserFabBinding userFab, ImageView logoImage, AppCompatTextView sectionTitle, ConstraintLayout contentLayout, RecyclerView itemList, PromoBinding featuredBinding, View divider, ImageView actionButton, FrameLayout loadingContainer, RecyclerView featuredList) {
        super(bindingComponent, view, localFieldCount);

        this.rootLayout = rootLayout;
        this.backgroundImage = backgroundImage;
        this.titleText = titleText;
        this.errorView = errorView;
        this.userFab = userFab;
        // The included bindings userFab and featuredBinding are the only fields passed to
        // setContainedBinding(); plain views are not.
        setContainedBinding(this.userFab);
        this.logoImage = logoImage;
        this.sectionTitle = sectionTitle;
        this.contentLayout = contentLayout;
        this.itemList = itemList;
        this.featuredBinding = featuredBinding;
        setContainedBinding(this.featuredBinding);
        this.divider = divider;
        this.actionButton = actionButton;
        this.loadingContainer = loadingContainer;
        this.featuredList = featuredList;
    }

    /**
     * The presenter is supplied through the data-binding variable setter rather than as a separate
     * model object.
     */
    public abstract void setViewModel(HomePresenter presenter);

    /**
     * Declared after the abstract setter. Subclasses store the presenter here for use when
     * binding.
     */
    protected HomePresenter viewModel;

}
