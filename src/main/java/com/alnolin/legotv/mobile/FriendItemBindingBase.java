/*
 * Holds the friend-row view references and the view model for a subclass that does the binding.
 * The constructor only stores the views it is given.
 */
package com.alnolin.legotv.mobile;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alnolin.legotv.mobile.feature.friends.FriendItemViewModel;

public abstract class FriendItemBindingBase extends ViewDataBinding {
  public final ImageView avatarImage;
  public final TextView nameText;
  public final ImageView shareButton;
  /**
   * Set by the subclass's setViewModel; null until then.
   */
  protected FriendItemViewModel viewModel;

  protected FriendItemBindingBase(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView avatarImage, TextView nameText, ImageView shareButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.nameText = nameText;
    this.shareButton = shareButton;
  }

}
