/*
 * Declares the view references and the view-model field for the force-update screen, and leaves
 * setViewModel and all binding work to a subclass. A subclass locates the views and passes them
 * into the constructor. The static inflate methods build an instance from the
 * activity_force_update layout.
 */
package com.alnolin.legotv.mobile;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.alnolin.legotv.base.feature.forceupdate.ForceUpdatePrompt;

public abstract class ActivityForceUpdateBinding extends androidx.databinding.ViewDataBinding {
  public final TextView messageText;
  public final androidx.constraintlayout.widget.Guideline startGuideline;
  public final androidx.constraintlayout.widget.Guideline endGuideline;
  public final ImageView iconImage;
  public final TextView titleText;
  public final android.widget.Button updateButton;
  /**
   * Written by a subclass's setViewModel and read back when views are rebound; it stays null until
   * a view model is set.
   */
  protected ForceUpdatePrompt viewModel;

  protected ActivityForceUpdateBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView messageText, androidx.constraintlayout.widget.Guideline startGuideline,
      androidx.constraintlayout.widget.Guideline endGuideline, ImageView iconImage, TextView titleText,
      android.widget.Button updateButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messageText = messageText;
    this.startGuideline = startGuideline;
    this.endGuideline = endGuideline;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.updateButton = updateButton;
  }

  public abstract void setViewModel(ForceUpdatePrompt viewModel);

  public static ActivityForceUpdateBinding inflate(LayoutInflater inflater) {
    // Delegates to the two-argument form, using DataBindingUtil's default binding component.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  public static ActivityForceUpdateBinding inflate(LayoutInflater inflater,
      DataBindingComponent component) {
    // Inflates with no parent and without attaching, so the caller places the root view itself.
    // The cast holds only if the binding registered for this layout extends this class.
    return (ActivityForceUpdateBinding)androidx.databinding.DataBindingUtil.inflate(inflater, com.alnolin.legotv.R.layout.activity_force_update, null, false, component);
  }
}
