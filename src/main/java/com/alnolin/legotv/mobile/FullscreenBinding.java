/*
 * Holds the fullscreen screen's views for data binding, each in a public final field that is set
 * once in the constructor. The fields include the nested userFab binding. A concrete subclass
 * finds the views in the inflated layout, passes them here by position, and implements
 * setViewModel. Callers reach views through the fields and attach the screen's data with
 * setViewModel. The subclass's binding pass reads the model from mViewModel.
 */
package com.alnolin.legotv.mobile;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.alnolin.legotv.mobile.binding.UserFabBinding;
import com.alnolin.legotv.mobile.feature.fullscreen.FullscreenViewModel;
import com.alnolin.legotv.mobile.feature.shared.ErrorView;

/**
 * Rebind scheduling, dirty tracking and observable registration come from ViewDataBinding; this
 * layer holds only the view references and the model slot.
 */
public abstract class FullscreenBinding extends ViewDataBinding{

    /**
     * FullscreenBindingImpl writes this in setViewModel and reads it once per binding pass. It may
     * be null, in which case every bound value falls back to false, 0 or null.
     */
    protected FullscreenViewModel mViewModel;
    public final TextView description;
    public final View descriptionLimit;
    public final FrameLayout downloadProgressLayout;
    public final ConstraintLayout detailsLayout;
    public final UserFabBinding userFab;
    public final ConstraintLayout videoLayout;
    public final ScrollView detailsScroll;
    public final ImageView downArrow;
    public final ImageView myMoviesButton;
    public final ImageView downloadButton;
    public final ConstraintLayout headerLayout;
    public final SimpleExoPlayerView videoView;
    public final ErrorView errorView;
    public final ImageView headerLogo;
    public final TextView headerTitle;
    public final ConstraintLayout infoLayout;
    public final View paperBorder;
    public final RecyclerView detailsList;
    public final TextView episodesText;
    public final ImageView shareButton;
    public final TextView title;
    public final ProgressBar downloadProgress;

    /**
     * Arguments are matched by position, and their order differs from the order in which the
     * fields are declared, so a subclass must follow this parameter list exactly. localFieldCount
     * is the number of observable slots the subclass watches, which is 9 in FullscreenBindingImpl.
     */
    protected FullscreenBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, int localFieldCount, TextView description, View descriptionLimit, ConstraintLayout detailsLayout, ScrollView detailsScroll, ImageView downArrow, ImageView downloadButton, ProgressBar downloadProgress, FrameLayout downloadProgressLayout, ErrorView errorView, ImageView myMoviesButton, ConstraintLayout headerLayout, ImageView headerLogo, TextView headerTitle, UserFabBinding userFab, ConstraintLayout infoLayout, View paperBorder, RecyclerView detailsList, TextView episodesText, ImageView shareButton, TextView title, ConstraintLayout videoLayout, SimpleExoPlayerView videoView) {
        super(bindingComponent, view, localFieldCount);
        this.description = description;
        this.descriptionLimit = descriptionLimit;
        this.detailsLayout = detailsLayout;
        this.detailsScroll = detailsScroll;
        this.downArrow = downArrow;
        this.downloadButton = downloadButton;
        this.downloadProgress = downloadProgress;
        this.downloadProgressLayout = downloadProgressLayout;
        this.errorView = errorView;
        this.myMoviesButton = myMoviesButton;
        this.headerLayout = headerLayout;
        this.headerLogo = headerLogo;
        this.headerTitle = headerTitle;
        this.userFab = userFab;
        // userFab is an included binding rather than a plain view, and it is the only field here
        // passed to setContainedBinding().
        setContainedBinding(this.userFab);
        this.infoLayout = infoLayout;
        this.paperBorder = paperBorder;
        this.detailsList = detailsList;
        this.episodesText = episodesText;
        this.shareButton = shareButton;
        this.title = title;
        this.videoLayout = videoLayout;
        this.videoView = videoView;
    }

    /**
     * FullscreenBindingImpl stores the model, marks bit 0x200, raises a property change for
     * variable id 1 and requests a rebind. Passing null is accepted.
     */
    public abstract void setViewModel(FullscreenViewModel viewModel);
}
