/*
 * Holds the views of the theme detail screen, including the included user-fab layout's own
 * binding, and the ThemeDetailViewModel they show. A concrete subclass supplies the views,
 * implements setViewModel, and drives binding for both this layout and the contained user fab.
 */
package com.alnolin.legotv.mobile;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.alnolin.legotv.mobile.binding.UserFabBinding;
import com.alnolin.legotv.mobile.feature.shared.ErrorView;
import com.alnolin.legotv.mobile.feature.themedetail.ThemeDetailViewModel;
import com.alnolin.legotv.mobile.feature.themedetail.ThemeHeaderView;

public abstract class AbstractThemeDetailBinding extends ViewDataBinding {

    public final ErrorView errorView;
    public final UserFabBinding userFab;
    public final RecyclerView recyclerView;
    public final ThemeHeaderView headerView;
    public final LottieAnimationView loadingAnimation;

    /**
     * Assigned by the subclass's setViewModel and read when bindings execute. It is null until it
     * has been set.
     */
    protected ThemeDetailViewModel viewModel;

    protected AbstractThemeDetailBinding(DataBindingComponent bindingComponent,
                                    View root,
                                    int localFieldCount,
                                    ErrorView errorView,
                                    UserFabBinding userFab,
                                    RecyclerView recyclerView,
                                    ThemeHeaderView headerView,
                                    LottieAnimationView loadingAnimation) {
        super(bindingComponent, root, localFieldCount);
        this.errorView = errorView;
        this.userFab = userFab;
        // Registers userFab as a binding contained in this one. ThemeDetailBinding therefore
        // invalidates it, checks it for pending work and executes it alongside its own bindings.
        setContainedBinding(this.userFab);
        this.recyclerView = recyclerView;
        this.headerView = headerView;
        this.loadingAnimation = loadingAnimation;
    }
    public abstract void setViewModel(ThemeDetailViewModel viewModel);
}
