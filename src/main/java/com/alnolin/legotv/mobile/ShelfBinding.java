/*
 * Base binding for a shelf row. It keeps the icon, title and recycler view in final fields and
 * exposes the RelatedVideoState that a subclass binds.
 */
package com.alnolin.legotv.mobile;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.legotv.mobile.feature.shared.relatedvideo.RelatedVideoState;

public abstract class ShelfBinding extends ViewDataBinding {
  public final ImageView icon;

  public final RecyclerView recyclerView;

  public final TextView title;

  protected RelatedVideoState viewModel;

  /**
   * The constructor takes the views as icon, title, recycler view. This order differs from the
   * field declarations, so arguments must follow the parameter list.
   */
  protected ShelfBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView title, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.title = title;
    this.recyclerView = recyclerView;
  }

  public RelatedVideoState getViewModel() {
    return viewModel;
  }
}
