/*
 * Holds the view references and the DownloadsViewModel variable for a downloads-screen binding. A
 * concrete subclass finds the inflated views, passes them to this constructor and implements
 * setItem to store the model and schedule a rebind. The view fields are fixed at construction,
 * while item can change over the binding's lifetime.
 */
package com.alnolin.legotv.mobile;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.legotv.mobile.binding.UserFabBinding;
import com.alnolin.legotv.mobile.feature.downloads.DownloadsViewModel;

public abstract class AbstractDownloadsBinding extends ViewDataBinding {
  // fields
  @NonNull
  public final View thumbnail;
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final TextView emptyLabel;
  @NonNull
  public final ConstraintLayout headerContainer;
  @NonNull
  public final UserFabBinding userFabBinding;
  @NonNull
  public final View statusBar;
  @NonNull
  public final ImageView placeholderImage;

  // variables
  protected DownloadsViewModel item;

  /**
   * Receives views the subclass already located through mapBindings, and forwards localFieldCount
   * so the base class can hold that many observable listeners.
   */
  protected AbstractDownloadsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
    , View thumbnail, RecyclerView recyclerView, TextView emptyLabel
    , ConstraintLayout headerContainer, UserFabBinding userFabBinding, View statusBar
    , ImageView placeholderImage
      ) {
    super(bindingComponent, root, localFieldCount);
    this.thumbnail = thumbnail;
    this.recyclerView = recyclerView;
    this.emptyLabel = emptyLabel;
    this.headerContainer = headerContainer;
    this.userFabBinding = userFabBinding;
    // Makes this binding the container of the included fab binding, so a rebind the fab requests
    // is scheduled through this binding.
    setContainedBinding(this.userFabBinding);
    this.statusBar = statusBar;
    this.placeholderImage = placeholderImage;
  }
  /**
   * Declared here so callers holding the base type can supply the model, and null is accepted.
   */
  public abstract void setItem(@Nullable DownloadsViewModel Item);
}
