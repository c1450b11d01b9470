/*
 * Holds the observable values that one playlist row's layout binds to. PlaylistAdapter sets them
 * in bindItem, and data binding pushes each change to the views. The getters return the same field
 * instances every time, so a value set through them updates the bound row.
 */
package com.alnolin.legotv.mobile.feature.home.playlist;

import android.graphics.drawable.Drawable;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.alnolin.legotv.mobile.model.ResizeableUri;

public final class PlaylistItemState {
  private final ObservableField<Drawable> image = new ObservableField<>();

  private final ObservableField<String> title = new ObservableField<>();

  /**
   * Starts as a ResizeableUri built from default arguments, until bindItem sets the real cover.
   */
  private final ObservableField<ResizeableUri> cover = new ObservableField<>(new ResizeableUri(null, null, 3, null));

  private final ObservableBoolean selected = new ObservableBoolean(false);

  /**
   * Starts false. PlaylistAdapter sets it true only for row 0 while highlighting is enabled.
   */
  private final ObservableBoolean highlighted = new ObservableBoolean(false);

  public PlaylistItemState() {
  }

  public final ObservableField<Drawable> getImage() {
    return image;
  }

  public final ObservableField<String> getTitle() {
    return title;
  }

  public final ObservableField<ResizeableUri> getCover() {
    return cover;
  }

  public final ObservableBoolean getSelected() {
    return selected;
  }

  public final ObservableBoolean getHighlighted() {
    return highlighted;
  }
}
