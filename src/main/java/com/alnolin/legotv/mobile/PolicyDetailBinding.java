/*
 * Abstract base for the policy detail screen binding. It holds the PolicyDetailViewModel and
 * leaves setViewModel to the subclass, which stores it and schedules a rebind.
 */
package com.alnolin.legotv.mobile;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alnolin.legotv.mobile.feature.legal.policydetail.PolicyDetailViewModel;

public abstract class PolicyDetailBinding extends ViewDataBinding {
  protected PolicyDetailViewModel viewModel;

  protected PolicyDetailBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(PolicyDetailViewModel viewModel);
}
