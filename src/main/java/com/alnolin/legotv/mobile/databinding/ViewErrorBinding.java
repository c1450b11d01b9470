package com.alnolin.legotv.mobile.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of view_error, which ErrorView inflates into itself. It takes the inflated root views as
 * an array, so the layout may also be a merge. It binds no variable: ErrorView sets the texts and
 * listeners.
 */
public class ViewErrorBinding extends ViewDataBinding {

  @NonNull
  public final TextView title;
  @NonNull
  public final TextView description;
  @NonNull
  public final ImageView arrow;
  @NonNull
  public final LinearLayout retryButton;
  @NonNull
  public final Button downloadsButton;

  public ViewErrorBinding(DataBindingComponent bindingComponent, @NonNull View[] root) {
    // Index 0 is the first root, 1 to 5 the tagged views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, null));
  }
  private ViewErrorBinding(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
    super(bindingComponent, root[0], 0);
    this.title = (TextView) bindings[1];
    this.title.setTag(null);
    this.description = (TextView) bindings[2];
    this.description.setTag(null);
    this.arrow = (ImageView) bindings[3];
    this.arrow.setTag(null);
    this.retryButton = (LinearLayout) bindings[4];
    this.retryButton.setTag(null);
    this.downloadsButton = (Button) bindings[5];
    this.downloadsButton.setTag(null);
    ((View) bindings[0]).setTag(null);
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
