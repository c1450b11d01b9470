package com.alnolin.legotv.mobile.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of view_top_menu, a menu bar with no bound views and no variable. It takes the
 * inflated root views as an array, so the layout may also be a merge.
 */
public class ViewTopMenuBinding extends ViewDataBinding {

  public ViewTopMenuBinding(DataBindingComponent bindingComponent, @NonNull View[] root) {
    super(bindingComponent, root[0], 0);
    root[0].setTag(null);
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
