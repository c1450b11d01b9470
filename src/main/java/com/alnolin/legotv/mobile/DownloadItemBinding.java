/*
 * Base binding for a download row. It holds the badge, icon and image views plus their frame
 * container, assigned once in the constructor, and the DownloadItemViewModel that a subclass binds
 * them to.
 */
package com.alnolin.legotv.mobile;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alnolin.legotv.mobile.feature.downloads.DownloadItemViewModel;

public abstract class DownloadItemBinding extends ViewDataBinding {
  public final ImageView badge;

  public final FrameLayout container;

  public final ImageView icon;

  public final ImageView image;

  /**
   * Protected and without a setter in this class, so only a subclass can fill it.
   */
  protected DownloadItemViewModel viewModel;

  protected DownloadItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView badge, FrameLayout container, ImageView icon, ImageView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badge = badge;
    this.container = container;
    this.icon = icon;
    this.image = image;
  }
}
