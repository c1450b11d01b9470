/*
 * Binds a DownloadsViewModel to the downloads screen. The model's adapter goes to the list, its
 * isEmpty() field switches between the empty-state views and the placeholder image and picks the
 * status background, and its isLoading() field is handed to setInvisible for the status container.
 * An included user fab binding is built from view_user_fab, invalidated together with this binding
 * and executed at the end of every pass. setItem and the field listeners set bits in dirtyFlags,
 * and executeBindings consumes them, updating only the view groups whose mask matches.
 */
package com.alnolin.legotv.mobile;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.legotv.R;
import com.alnolin.legotv.mobile.binding.UserFabBinding;
import com.alnolin.legotv.mobile.feature.downloads.DownloadsAdapter;
import com.alnolin.legotv.mobile.feature.downloads.DownloadsViewModel;
import com.alnolin.legotv.mobile.util.ViewBindingsKt;

/**
 * Binds a DownloadsViewModel to the downloads screen. Bit 0x1 is the included user fab, 0x2
 * isEmpty(), 0x4 isLoading(), 0x8 a new item and 0x10 a full invalidation.
 */
public class DownloadsFragmentBinding extends AbstractDownloadsBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    // The root layout at slot 0 includes view_user_fab, whose binding is stored at slot 7 of the
    // 10-slot array; mapBindings builds it and the constructor hands it to the superclass.
    sIncludes = new ViewDataBinding.IncludedLayouts(10);
    sIncludes.setIncludes(0, new String[] { "view_user_fab" }, new int[] { 7 }, new int[] { R.layout.view_user_fab });
    sViewsWithIds = new SparseIntArray();
    // header_container and status_bar have ids but no expressions, so they take slots 8 and 9 and
    // are only handed to the superclass.
    sViewsWithIds.put(R.id.header_container, 8);
    sViewsWithIds.put(R.id.status_bar, 9);
  }
  /**
   * Starts at -1 but the constructor's invalidateAll overwrites it with 0x10; bits above 0x10 only
   * ever appear in the local copy inside executeBindings.
   */
  private long dirtyFlags = -1L;
  // views
  @NonNull
  private final TextView emptySubtitle;
  @NonNull
  private final ConstraintLayout statusContainer;
  @NonNull
  private final CoordinatorLayout rootLayout;
  @NonNull
  private final TextView emptyTitle;

  public DownloadsFragmentBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private DownloadsFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 3
        , null
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
        , (com.alnolin.legotv.mobile.binding.UserFabBinding) bindings[7]
        , (android.view.View) bindings[9]
        , (android.widget.ImageView) bindings[1]
        );
    this.recyclerView.setTag(null);
    this.emptyLabel.setTag(null);
    this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.emptyTitle = (android.widget.TextView) bindings[2];
    this.emptyTitle.setTag(null);
    this.emptySubtitle = (android.widget.TextView) bindings[3];
    this.emptySubtitle.setTag(null);
    this.statusContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[4];
    this.statusContainer.setTag(null);
    this.placeholderImage.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x10L;
    }
    // The included binding keeps its own dirty bits, so it is invalidated separately for a full
    // rebind to reach the fab views.
    userFabBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    // A pending change in the fab alone still counts, since this binding's pass is what refreshes
    // the fab views.
    if(userFabBinding.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (1 == variableId) {
      setItem((DownloadsViewModel) variable);
    }
    else {
      variableSet = false;
    }
        return variableSet;
  }

  @Override
  public void setItem(@Nullable DownloadsViewModel Item) {
    // 0x8 is in the adapter mask 0x18, the isEmpty mask 0x1a and the isLoading mask 0x1c, so a new
    // model refreshes the list adapter and both observable reads.
    this.item = Item;
    synchronized(this) {
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 1 holds the isEmpty() field and local field 2 holds the isLoading() field.
    switch (localFieldId) {
      case 0 :
        return onChangeUserFab((com.alnolin.legotv.mobile.binding.UserFabBinding) object, fieldId);
      case 1 :
        return onChangeItemIsEmpty((ObservableBoolean) object, fieldId);
      case 2 :
        return onChangeItemIsOffline((ObservableBoolean) object, fieldId);
    }
    return false;
  }
  private boolean onChangeUserFab(com.alnolin.legotv.mobile.binding.UserFabBinding UserFab, int fieldId) {
    // Setting 0x1 makes hasPendingBindings report work; the fab views themselves are refreshed by
    // executeBindingsOn at the end of each pass.
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeItemIsEmpty(ObservableBoolean ItemIsEmpty, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeItemIsOffline(ObservableBoolean ItemIsOffline, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    DownloadsViewModel item = this.item;
    ObservableBoolean itemIsEmpty = null;
    ObservableBoolean itemIsOffline = null;
    int contentVisibility = 0;
    int emptyVisibility = 0;
    DownloadsAdapter itemAdapter = null;
    boolean itemIsOfflineGet = false;
    Drawable statusBackground = null;
    boolean itemIsEmptyGet = false;


    // 0x1e leaves out only the fab bit, so a pass caused by the fab alone skips every model read;
    // the inner masks are 0x18 for the adapter, 0x1a for isEmpty() and 0x1c for isLoading().
    if ((dirtyFlags & 0x1eL) != 0) {


        if ((dirtyFlags & 0x18L) != 0) {

                if (item != null) {
                    itemAdapter = item.getAdapter();
                }
        }
        if ((dirtyFlags & 0x1aL) != 0) {

                if (item != null) {
                    itemIsEmpty = item.isEmpty();
                }
                updateRegistration(1, itemIsEmpty);


                if (itemIsEmpty != null) {
                    itemIsEmptyGet = itemIsEmpty.get();
                }
            // These bits record the chosen branch in the local copy only; the field was already
            // cleared, so they schedule no further pass.
            if((dirtyFlags & 0x1aL) != 0) {
                if(itemIsEmptyGet) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
            }
                    // Example: isEmpty() true gives the offline_movies_empty background, VISIBLE
                    // for emptyLabel and emptySubtitle and GONE for emptyTitle and
                    // placeholderImage; false swaps both visibilities and uses bg_home. A null
                    // item or null field reads as false.
                    statusBackground = getDrawableFromResource(this.statusContainer, itemIsEmptyGet ? R.drawable.offline_movies_empty : R.drawable.bg_home);
                    emptyVisibility = itemIsEmptyGet ? android.view.View.VISIBLE : android.view.View.GONE;
                    contentVisibility = !itemIsEmptyGet ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0x1cL) != 0) {

                if (item != null) {
                    itemIsOffline = item.isLoading();
                }
                updateRegistration(2, itemIsOffline);


                if (itemIsOffline != null) {
                    itemIsOfflineGet = itemIsOffline.get();
                }
        }
    }
    if ((dirtyFlags & 0x18L) != 0) {

            // A null item yields a null adapter, which detaches the current one from the list.
            this.recyclerView.setAdapter(itemAdapter);
    }
    if ((dirtyFlags & 0x1aL) != 0) {

            this.emptyLabel.setVisibility(emptyVisibility);
            this.emptyTitle.setVisibility(contentVisibility);
            this.emptySubtitle.setVisibility(emptyVisibility);
            ViewBindingAdapter.setBackground(this.statusContainer, statusBackground);
            this.placeholderImage.setVisibility(contentVisibility);
    }
    if ((dirtyFlags & 0x1cL) != 0) {


            // setInvisible receives the isLoading() value directly.
            ViewBindingsKt.setInvisible(this.statusContainer, itemIsOfflineGet);
    }
    // Runs the fab's own pending bindings inside this pass on every call, whichever bits were set.
    executeBindingsOn(userFabBinding);
  }
}
