/*
 * Shared base for the header row bindings, holding every view that either header layout may bind.
 * Subclasses pass null for the views their layout lacks.
 */
package com.alnolin.legotv.mobile;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class HeaderItemBinding extends ViewDataBinding {
  /**
   * Null in the image header variant, which has no border image. The border variant likewise
   * passes null for guideline and headerImage.
   */
  public final ImageView borderImage;

  public final Guideline guideline;

  public final ConstraintLayout rootLayout;

  public final ImageView headerImage;

  public final TextView headerTitle;

  protected HeaderItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView borderImage, Guideline guideline, ConstraintLayout rootLayout, ImageView headerImage,
      TextView headerTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.borderImage = borderImage;
    this.guideline = guideline;
    this.rootLayout = rootLayout;
    this.headerImage = headerImage;
    this.headerTitle = headerTitle;
  }
}
