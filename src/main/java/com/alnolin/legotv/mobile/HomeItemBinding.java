/*
 * Base binding for a home playlist tile. It keeps the tile's constraint layout, icon, border,
 * title and image views in final fields, plus the PlaylistItemState that a subclass reads when
 * binding.
 */
package com.alnolin.legotv.mobile;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alnolin.legotv.mobile.feature.home.playlist.PlaylistItemState;

public abstract class HomeItemBinding extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  public final ImageView icon;

  public final ImageView border;

  public final TextView title;

  public final ImageView image;

  /**
   * Set through the subclass's setViewModel. Null is allowed and makes each bound value fall back
   * to its empty default.
   */
  protected PlaylistItemState viewModel;

  protected HomeItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ImageView icon, ImageView border, TextView title,
      ImageView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.icon = icon;
    this.border = border;
    this.title = title;
    this.image = image;
  }
}
