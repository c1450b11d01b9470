/*
 * Wraps the single floating action button of the user button layout. mapBindings with one slot
 * returns the root itself, which becomes fab. With no variables or observables, every hook reports
 * nothing to do, so a parent binding that includes it only forwards invalidateAll and
 * executeBindings to it.
 */
package com.alnolin.legotv.mobile.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Binding of view_user_fab, the user button included by the screens. The layout's root is the
 * button itself and it binds no variable.
 */
public class UserFabBinding extends ViewDataBinding {

  @NonNull
  public final FloatingActionButton fab;

  public UserFabBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
  }
  private UserFabBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    // Index 0 is the root, so fab and the binding root are the same view.
    this.fab = (FloatingActionButton) bindings[0];
    this.fab.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
