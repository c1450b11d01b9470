/*
 * Declares the views of the My Movies screen layout as public final fields plus a view-model slot,
 * for subclasses built on ViewDataBinding. A subclass passes the views it has located into the
 * protected constructor, which stores each one in its field and registers the included toolbar
 * binding as a child. Callers then supply a MyMoviesViewModel through the abstract setViewModel.
 * Every view field is assigned once, in the constructor, so a binding keeps the same views for its
 * whole life.
 */
package com.alnolin.legotv.mobile;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.alnolin.legotv.mobile.binding.UserFabBinding;
import com.alnolin.legotv.mobile.feature.mymovies.MyMovieSampleVideoView;
import com.alnolin.legotv.mobile.feature.mymovies.MyMoviesHeaderView;
import com.alnolin.legotv.mobile.feature.mymovies.MyMoviesViewModel;
import com.alnolin.legotv.mobile.feature.shared.ErrorView;

public abstract class ActivityMyMoviesBinding extends ViewDataBinding {
  public final AppBarLayout appBar;
  public final ImageView backgroundImage;
  public final ImageView backgroundOverImage;
  public final ConstraintLayout rootLayout;
  public final ConstraintLayout contentLayout;
  public final LinearLayout contentContainer;
  public final ConstraintLayout emptyMyMoviesLayout;
  public final TextView emptyMessageText;
  public final ErrorView errorView;
  public final MyMoviesHeaderView headerView;
  public final ImageView addButton;
  public final RecyclerView movieList;
  public final UserFabBinding toolbar;
  public final View overlayView;
  public final LottieAnimationView loadingAnimation;
  public final MyMovieSampleVideoView sampleVideoView;
  public final TextView sampleTitleText;
  /**
   * Not final and not assigned in this class, so it stays null until a subclass sets it.
   */
  protected MyMoviesViewModel viewModel;

  /**
   * Parameters arrive in a different order and under different names from the fields: container
   * becomes rootLayout, progress becomes loadingAnimation, sampleVideoLoop becomes
   * sampleVideoView, tvMyMoviesTitle becomes sampleTitleText and iconMyMoviesBack becomes
   * addButton. _localFieldCount goes straight to ViewDataBinding as the number of observable
   * slots.
   */
  protected ActivityMyMoviesBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      LinearLayout contentContainer, TextView emptyMyMoviesText, ErrorView errorView, View overlayView,
      UserFabBinding mymoviesToolbar, ConstraintLayout container, ImageView backgroundImage,
      ConstraintLayout contentLayout, ConstraintLayout emptyMyMoviesLayout, ImageView backgroundOverImage,
      AppBarLayout appBar, MyMoviesHeaderView headerView, RecyclerView movieList,
      LottieAnimationView progress, MyMovieSampleVideoView sampleVideoLoop, TextView tvMyMoviesTitle,
      ImageView iconMyMoviesBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentContainer = contentContainer;
    this.emptyMessageText = emptyMyMoviesText;
    this.errorView = errorView;
    this.overlayView = overlayView;
    this.toolbar = mymoviesToolbar;
    // Registers the included toolbar binding with this one so the data-binding runtime handles it
    // as a child binding; it has to follow the assignment above because it reads the field.
    setContainedBinding(this.toolbar);
    this.rootLayout = container;
    this.backgroundImage = backgroundImage;
    this.contentLayout = contentLayout;
    this.emptyMyMoviesLayout = emptyMyMoviesLayout;
    this.backgroundOverImage = backgroundOverImage;
    this.appBar = appBar;
    this.headerView = headerView;
    this.movieList = movieList;
    this.loadingAnimation = progress;
    this.sampleVideoView = sampleVideoLoop;
    this.sampleTitleText = tvMyMoviesTitle;
    this.addButton = iconMyMoviesBack;
  }

  public abstract void setViewModel(MyMoviesViewModel viewModel);
}
