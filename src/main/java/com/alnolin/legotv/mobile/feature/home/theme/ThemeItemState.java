/*
 * Holds the observable cover and selection values that one theme row's layout binds to.
 * ThemeAdapter sets the cover in bindItem; both values start with defaults until then.
 */
package com.alnolin.legotv.mobile.feature.home.theme;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.alnolin.legotv.mobile.model.ResizeableUri;

public final class ThemeItemState {
  /**
   * A placeholder ResizeableUri built from default arguments, replaced when the row is bound.
   */
  private final ObservableField<ResizeableUri> cover = new ObservableField<>(new ResizeableUri(null, null, 3, null));

  private final ObservableBoolean selected = new ObservableBoolean(false);

  public ThemeItemState() {
  }

  public final ObservableField<ResizeableUri> getCover() {
    return cover;
  }

  public final ObservableBoolean getSelected() {
    return selected;
  }
}
