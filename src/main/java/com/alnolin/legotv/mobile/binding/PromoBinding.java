/*
 * Exposes the five tagged views of the promotion banner as public fields so outside code can fill
 * them. The constructor maps all tagged views from the root in one pass, then clears their tags
 * and registers the root. The layout has no expressions, so invalidateAll only schedules an empty
 * pass and hasPendingBindings is always false.
 */
package com.alnolin.legotv.mobile.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of view_promo, the promotion banner included in the home layout. It binds no variable:
 * PromoBinder fills the views.
 */
public class PromoBinding extends ViewDataBinding {

  @NonNull
  public final ImageView backgroundImage;
  @NonNull
  public final ImageView backgroundImageLandscape;
  @NonNull
  public final ImageView themeLogoImage;
  @NonNull
  public final TextView promoTitle;
  @NonNull
  public final View promoButton;

  public PromoBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    // Index 0 is the root, 1 to 5 the tagged views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, null));
  }
  private PromoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    // Each cast must match the view type at that index in the layout; a mismatch throws
    // ClassCastException while the binding is built.
    this.backgroundImage = (ImageView) bindings[1];
    this.backgroundImage.setTag(null);
    this.backgroundImageLandscape = (ImageView) bindings[2];
    this.backgroundImageLandscape.setTag(null);
    this.themeLogoImage = (ImageView) bindings[3];
    this.themeLogoImage.setTag(null);
    this.promoTitle = (TextView) bindings[4];
    this.promoTitle.setTag(null);
    this.promoButton = (View) bindings[5];
    this.promoButton.setTag(null);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    // Nothing is dirty, so the rebind this requests reaches the empty executeBindings and changes
    // no view.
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
