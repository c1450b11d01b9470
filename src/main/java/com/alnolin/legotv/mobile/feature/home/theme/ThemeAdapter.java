/*
 * Supplies the theme rows of a data-bound list. replaceItems swaps the backing list in place and
 * computes a DiffUtil diff between a snapshot of the old items and the new ones. The diff matches
 * rows by invariant id and compares contents with equals, then sends only the resulting
 * fine-grained notifications. bindItem sets just each row's cover from the item's image URL, and
 * every row uses the item_theme layout.
 */
package com.alnolin.legotv.mobile.feature.home.theme;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.Maybe;

import io.reactivex.functions.Consumer;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.alnolin.legotv.R;
import com.alnolin.legotv.mobile.feature.shared.BindingAdapter;
import com.alnolin.legotv.mobile.feature.shared.ImageResizer;
import com.alnolin.legotv.mobile.model.ResizeableUri;
import com.alnolin.legotv.mobile.storage.theme.ThemeItem;
import com.alnolin.legotv.mobile.util.AndroidUtilsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;

public final class ThemeAdapter extends BindingAdapter {


    /**
     * [BindingAdapter] that contains all theme items.
     */

    private final ImageResizer listener;
    /**
     * Mutated in place by replaceItems and exposed through the static getItems.
     */
    private List<ThemeItem> items;

    public ThemeAdapter(ImageResizer listener) {
      this.listener = listener;
      items = new ArrayList<>();
    }

    public ThemeAdapter(ImageResizer listener, int flags, DefaultConstructorMarker marker) {
      // When bit 1 of flags is set, the listener is replaced with null; the no-argument
      // constructor relies on this.
      this((flags & 1) != 0 ? null : listener);
    }


    @Override
    public Object getViewModel(int position) {
      // createHolder returns a new ThemeItemState whatever the position.
      return createHolder(position);
    }

    public final void replaceItems(List<ThemeItem> newItems, Function0<Unit> onErrorCallback) {
      Intrinsics.checkParameterIsNotNull(newItems, "newItems");
      Intrinsics.checkParameterIsNotNull(onErrorCallback, "onErrorCallback");

      final List<ThemeItem> newList = AndroidUtilsKt.ensureMinimumItemCount(newItems, 1);


      // The callable both replaces the contents of items and computes the diff. It runs on the
      // caller's (main) thread, so the notify calls follow the replace before any layout pass, and
      // the error path goes to onErrorCallback.
      Maybe.fromCallable( (Callable) new Callable() {
            @Override
            public Object call() {
              return computeDiff();
            }

            public final DiffUtil.DiffResult computeDiff() {
              // The copy must be taken before replaceAll mutates items. Diffing afterwards would
              // compare the new list with itself and report no changes.
              final List<ThemeItem> oldItems = CollectionsKt.toMutableList((Collection) items);
              AndroidUtilsKt.replaceAll(items, newList);
              return DiffUtil.calculateDiff(new DiffUtil.Callback() {
                @Override
                public int getOldListSize() {
                  return oldItems.size();
                }

                @Override
                public int getNewListSize() {
                  return newList.size();
                }

                @Override
                public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                  // A matching invariant id means the same row, possibly moved or changed.
                  // Differing ids count as one removal plus one insertion.
                  return Intrinsics.areEqual(oldItems.get(oldItemPosition).getInvariantId(),
                      newList.get(newItemPosition).getInvariantId());
                }

                @Override
                public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                  // Equal ids with unequal items produce a change notification and a rebind of
                  // that row.
                  return Intrinsics.areEqual(oldItems.get(oldItemPosition), newList.get(newItemPosition));
                }
              });
            }
          }
      )
          .subscribe((Consumer) new Consumer<DiffUtil.DiffResult>() {
                @Override
                public final void accept(DiffUtil.DiffResult diffResult) {
                  // Runs once items already holds the new list, so the rebound positions read the
                  // new data.
                  diffResult.dispatchUpdatesTo((RecyclerView.Adapter) ThemeAdapter.this);
                }
              },
              (Consumer) new ErrorConsumer(onErrorCallback));

    }

    /**
     * Returns the live backing list, not a copy, so changes made through it bypass the adapter's
     * notifications.
     */
    public static final List getItems(ThemeAdapter theInstance) {
      return theInstance.items;
    }

    public static void replaceItems(ThemeAdapter theInstance, List newItems, Function0 callback, int flag, Object defaultInstance) {
      // Flag bit 2 swaps in NoOpAction as the error callback. The last argument is ignored.
      theInstance.replaceItems(newItems, (flag & 2) != 0 ? (Function0) NoOpAction.INSTANCE : callback);
    }



    @Override
    public int getItemCount() {
      return this.items.size();
    }

    protected ThemeItemState createHolder(int type) {
      return new ThemeItemState();
    }

    @Override
    protected void bindItem(BindingAdapter.BindingViewHolder holder, int position, List payloads) {
      Intrinsics.checkParameterIsNotNull(holder, "holder");
      Intrinsics.checkParameterIsNotNull(payloads, "payloads");
      // Only the cover is set here; the state's selected value is left as it was.
      if (holder.getViewModel() instanceof ThemeItemState) {
        ((ThemeItemState) holder.getViewModel()).getCover().set(
            new ResizeableUri(this.listener, getItem(position).getImageUrl()));
      }
    }

    public final ThemeItem getItem(int position) {
      return (ThemeItem) this.items.get(position);
    }

    public final boolean isEmpty() {
      return this.items.size() == 0;
    }

    @Override
    protected int getItemType(int position) {
      return R.layout.item_theme;
    }

    public ThemeAdapter() {
      // Flag bit 1 yields a null listener.
      this(null, 1, null);
    }
  }
