package com.alnolin.legotv.mobile;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.alnolin.legotv.mobile.feature.shared.relatedvideo.RelatedVideoFlags;

/**
 * Binding of item_top_image: the header image above a video list. The view model only travels with
 * the item; the adapters load the image and animate it themselves.
 */
public class ItemTopImageBinding extends ImageItemBaseBinding {

  public ItemTopImageBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
  }
  private ItemTopImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        );
    this.imageView.setTag(null);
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
    // Only variable id 1, the view model, is handled.
    if (1 == variableId) {
      setViewModel((RelatedVideoFlags) variable);
      return true;
    }
    return false;
  }

  public void setViewModel(@Nullable RelatedVideoFlags viewModel) {
    this.viewModel = viewModel;
    notifyPropertyChanged(1);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
