/*
 * Declares the friends screen's view references and view-model field, and leaves setViewModel and
 * the binding logic to a subclass. The constructor only stores the views it is given; the subclass
 * has already located them.
 */
package com.alnolin.legotv.mobile;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.legotv.mobile.feature.friends.FriendsViewModel;
import com.alnolin.legotv.mobile.feature.shared.ErrorView;

public abstract class FriendsListBindingBase extends ViewDataBinding {
  public final ImageView borderImage;
  public final ErrorView errorView;
  public final RecyclerView friendsList;
  /**
   * FriendsListBinding passes the view found by the header id here.
   */
  public final ConstraintLayout contentLayout;
  public final TextView headerTitle;
  protected FriendsViewModel viewModel;

  protected FriendsListBindingBase(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView borderImage, ErrorView errorView, RecyclerView friendsList,
      ConstraintLayout contentLayout, TextView headerTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.borderImage = borderImage;
    this.errorView = errorView;
    this.friendsList = friendsList;
    this.contentLayout = contentLayout;
    this.headerTitle = headerTitle;
  }

  /**
   * FriendsListBinding implements this by storing the view model, marking it dirty and requesting
   * a rebind.
   */
  public abstract void setViewModel(FriendsViewModel viewModel);
}
