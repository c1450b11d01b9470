/*
 * Declares the views and the view model slot that the playlist detail binding exposes, and leaves
 * setViewModel and the binding pass to a subclass. The constructor stores the views it is given
 * and links the included user FAB binding to this one.
 */
package com.alnolin.legotv.mobile;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.alnolin.legotv.mobile.binding.UserFabBinding;
import com.alnolin.legotv.mobile.feature.playlistdetail.PlaylistDetailViewModel;
import com.alnolin.legotv.mobile.feature.playlistdetail.PlaylistHeaderView;
import com.alnolin.legotv.mobile.feature.shared.ErrorView;

public abstract class PlaylistDetailBinding extends ViewDataBinding {
  /**
   * Set by the subclass's setViewModel and read during each of its binding passes.
   */
  protected PlaylistDetailViewModel viewModel;

  @NonNull
  public final ErrorView errorView;

  @NonNull
  public final UserFabBinding userFab;

  @NonNull
  public final PlaylistHeaderView headerView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final RecyclerView recyclerView;

  protected PlaylistDetailBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ErrorView errorView, UserFabBinding userFab, PlaylistHeaderView headerView,
      LottieAnimationView animationView, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorView = errorView;
    this.userFab = userFab;
    // Marks userFab as contained in this binding, so its rebind requests are routed through this
    // one.
    setContainedBinding(this.userFab);;
    this.headerView = headerView;
    this.animationView = animationView;
    this.recyclerView = recyclerView;
  }

  /**
   * Implemented by the subclass, which stores the model and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable PlaylistDetailViewModel viewModel);
}
