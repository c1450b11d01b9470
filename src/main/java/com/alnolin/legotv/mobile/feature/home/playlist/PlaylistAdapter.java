/*
 * Supplies the playlist rows of a data-bound list. replaceItems swaps in a new item list and
 * redraws everything. bindItem copies each PlaylistItem into the row's PlaylistItemState: its
 * cover, a shadow drawable in a colour chosen by position, its title and whether it is
 * highlighted. After a replace, only the highlight flag and the first item's image change, and
 * both refresh just row 0. Every row uses the item_playlist layout.
 */
package com.alnolin.legotv.mobile.feature.home.playlist;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.databinding.ObservableField;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.alnolin.legotv.R;
import com.alnolin.legotv.mobile.feature.shared.BindingAdapter;
import com.alnolin.legotv.mobile.feature.shared.ImageResizer;
import com.alnolin.legotv.mobile.feature.shared.shadow.ShadowDrawable;
import com.alnolin.legotv.mobile.model.ResizeableUri;
import com.alnolin.legotv.mobile.storage.playlist.PlaylistItem;
import com.alnolin.legotv.mobile.util.AndroidUtilsKt;

import java.util.ArrayList;
import java.util.List;

/**
 * [BindingAdapter] that contains all playlist items.
 */
public final class PlaylistAdapter extends BindingAdapter {

  public static final class Companion {
    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }

  /**
   * Shared instance of the Companion type, which carries no state.
   */
  public static final Companion companion = new Companion(null);


  /**
   * Passed into every ResizeableUri built in bindItem. It is null when the no-argument constructor
   * is used.
   */
  private final ImageResizer itemListener;
  private List<PlaylistItem> items;
  /**
   * Read only for row 0 in bindItem, and toggled by enableHighlight and disableHighlight.
   */
  private boolean highlighted;

  public PlaylistAdapter(ImageResizer itemListener) {
    this.itemListener = itemListener;
    items = new ArrayList<>();
  }

  /**
   * When bit 1 of flags is set, the given listener is discarded and null is used instead; the
   * no-argument constructor relies on this.
   */
  public PlaylistAdapter(ImageResizer itemListener, int flags, DefaultConstructorMarker marker) {
    this((flags & 1) != 0 ? null : itemListener);
  }

  @Override
  public Object getViewModel(int position) {
    // The position has no effect here, since createHolder always returns a new, empty
    // PlaylistItemState that bindItem later fills.
    return createHolder(position);
  }

  public final void replaceItems(List<PlaylistItem> newItems) {
    Intrinsics.checkParameterIsNotNull(newItems, "newItems");
    // items is updated in place rather than reassigned. The whole list is then redrawn, because no
    // diff is computed here.
    AndroidUtilsKt.replaceAll(items, AndroidUtilsKt.ensureMinimumItemCount(newItems, 5));
    notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  protected PlaylistItemState createHolder(int type) {
    return new PlaylistItemState();
  }

  @Override
  protected void bindItem(BindingAdapter.BindingViewHolder holder, int position,
      List payloads) {
    Intrinsics.checkParameterIsNotNull(holder, "holder");
    Intrinsics.checkParameterIsNotNull(payloads, "payloads");
    // Holders whose view model is not a PlaylistItemState are left unbound.
    if ((holder.getViewModel() instanceof PlaylistItemState)) {
      PlaylistItem item = getItem(position);
      PlaylistItemState state = (PlaylistItemState) holder.getViewModel();
      state.getCover().set(new ResizeableUri(itemListener, item.getImageUrl()));
      ObservableField<Drawable> image = state.getImage();
      ShadowDrawable shadowDrawable = new ShadowDrawable(
          colorFor(holder.itemView.getContext(), position));
      image.set(shadowDrawable);
      state.getTitle().set(item.getTitle());
      // Both branches set the flag because view holders are recycled across positions. Without the
      // false branch, a row that once showed position 0 would stay highlighted.
      if (position == 0 && highlighted) {
        state.getHighlighted().set(true);
      } else {
        state.getHighlighted().set(false);
      }
    }
  }

  public final PlaylistItem getItem(int position) {
    return items.get(position);
  }

  public final boolean isEmpty() {
    return items.size() == 0;
  }

  /**
   * Returns the colour for the given position, cycling through five colours.
   * A last item at a multiple of five (from 5 on) is shifted by two.
   */
  public final int colorFor(Context context, int position) {
    Intrinsics.checkParameterIsNotNull(context, "context");
    // With 11 items, position 10 is the last, is at least 5 and divides by 5, so index becomes 12,
    // and 12 % 5 = 2 gives red instead of blue. With 6 items, position 5 becomes 7, which is also
    // red. Positions below 5 are never shifted.
    int index =
        position >= 5 && position == items.size() - 1 && position % 5 == 0 ? position + 2
            : position;
    switch (index % 5) {
      case 0:
        return AndroidUtilsKt.getColor(context, R.color.lego_blue);
      case 1:
        return AndroidUtilsKt.getColor(context, R.color.lego_purple);
      case 2:
        return AndroidUtilsKt.getColor(context, R.color.lego_red);
      case 3:
        return AndroidUtilsKt.getColor(context, R.color.lego_orange);
      default:
        return AndroidUtilsKt.getColor(context, R.color.lego_green);
    }
  }

  public final void enableHighlight() {
    // Only row 0 is rebound, because bindItem applies the flag nowhere else.
    highlighted = true;
    notifyItemChanged(0);
  }

  public final void disableHighlight() {
    highlighted = false;
    notifyItemChanged(0);
  }

  public final void updateFirstImage(Uri newImageUri) {
    Intrinsics.checkParameterIsNotNull(newImageUri, "newImageUri");
    // An empty adapter is left unchanged. Otherwise the PlaylistItem itself is mutated, so the new
    // URL survives later rebinds until replaceItems runs.
    if (getItemCount() > 0) {
      getItem(0).setImageUrl(newImageUri);
      notifyItemChanged(0);
    }
  }

  @Override
  protected int getItemType(int position) {
    // All positions share one layout, so the view type is constant.
    return R.layout.item_playlist;
  }

  public PlaylistAdapter() {
    // Flag bit 1 makes the listener null.
    this(null, 1, null);
  }
}
