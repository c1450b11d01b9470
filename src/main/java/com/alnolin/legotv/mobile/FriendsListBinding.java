/*
 * Binds the friends screen to a FriendsViewModel. The adapter goes into the list, and three
 * observable booleans (loading, emptyVisible, errorVisible) drive the loading animation, the error
 * view and the list's visibility. Bits 0x1, 0x2 and 0x4 mark those observables, 0x8 marks a new
 * view model and 0x10 a full refresh. executeBindings also adds 0x40 when emptyVisible is false,
 * which decides whether loading is needed for the list. The list shows only when emptyVisible and
 * loading are both false.
 */
package com.alnolin.legotv.mobile;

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
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.alnolin.legotv.R;
import com.alnolin.legotv.mobile.feature.friends.FriendsListAdapter;
import com.alnolin.legotv.mobile.feature.friends.FriendsViewModel;
import com.alnolin.legotv.mobile.feature.shared.ErrorView;
import com.alnolin.legotv.mobile.util.ViewBindingsKt;

public class FriendsListBinding extends FriendsListBindingBase {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // The header, its title and the border image are found by id into slots 4, 5 and 6.
    sViewsWithIds.put(R.id.header, 4);
    sViewsWithIds.put(R.id.header_title, 5);
    sViewsWithIds.put(R.id.border_image, 6);
  }

  @NonNull
  private final CoordinatorLayout rootLayout;

  // views
  @NonNull
  private final LottieAnimationView loadingAnimation;

  private long pendingFlags = -1L;

  public FriendsListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots: 0 root, 1 list, 2 loading animation, 3 error view, 4 header, 5 header title, 6
    // border image.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private FriendsListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Three observable slots: 0 loading, 1 emptyVisible, 2 errorVisible. The header in slot 4 is
    // stored as contentLayout.
    super(bindingComponent, root, 3
        , (ImageView) bindings[6]
        , (ErrorView) bindings[3]
        , (RecyclerView) bindings[1]
        , (ConstraintLayout) bindings[4]
        , (TextView) bindings[5]
        );
    // Clears the tags used to locate these views; views found by id keep theirs.
    this.errorView.setTag(null);
    this.friendsList.setTag(null);
    this.rootLayout = (CoordinatorLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.loadingAnimation = (LottieAnimationView) bindings[2];
    this.loadingAnimation.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Full-refresh bit; it is in every mask below.
        pendingFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (pendingFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      boolean variableSet = true;
    if (1 == variableId) {
      setViewModel((FriendsViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable FriendsViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      // 0x8 is in every read mask, so a new view model re-reads everything.
      pendingFlags |= 0x8L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot ids match the updateRegistration calls in executeBindings.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelLoading((ObservableBoolean) object, fieldId);
      case 1 :
        return onChangeViewModelEmptyVisible((ObservableBoolean) object, fieldId);
      case 2 :
        return onChangeViewModelErrorVisible((ObservableBoolean) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelLoading(ObservableBoolean ViewModelLoading,
      int fieldId) {
    // field id 0 means that the whole object changed
    if (fieldId == 0) {
      synchronized(this) {
        pendingFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelEmptyVisible(ObservableBoolean ViewModelEmptyVisible,
      int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        pendingFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelErrorVisible(ObservableBoolean ViewModelErrorVisible,
      int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        pendingFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = pendingFlags;
      // Copying and zeroing under the lock keeps changes made during this pass for the next one.
      pendingFlags = 0;
    }
    boolean empty = false;
    FriendsListAdapter ViewModelAdapter = null;
    boolean listVisible = false;
    boolean notLoading = false;
    FriendsViewModel viewModel = this.viewModel;
    boolean viewModelLoading = false;
    ObservableBoolean ViewModelErrorVisible = null;
    boolean errorVisibleBooleanFalse = false;
    ObservableBoolean ViewModelEmptyVisible = null;
    boolean viewModelEmptyVisibleBooleanFalse = false;
    ObservableBoolean ViewModelLoading = null;

    // 0x1f covers every input bit; the 0x40 block below can still run from a bit set inside this
    // one.
    if ((dirtyFlags & 0x1fL) != 0) {



        // The adapter is re-read only for a new view model or a full refresh.
        if ((dirtyFlags & 0x18L) != 0) {

            if (viewModel != null) {
              // read viewModel.adapter
              ViewModelAdapter = viewModel.getAdapter();
            }
        }
        // 0x19: loading, view model or full refresh.
        if ((dirtyFlags & 0x19L) != 0) {

            if (viewModel != null) {
              // read viewModel.loading
              ViewModelLoading = viewModel.getLoading();
            }
            updateRegistration(0, ViewModelLoading);


            if (ViewModelLoading != null) {
              // read viewModel.loading.get()
              viewModelLoading = ViewModelLoading.get();
            }
        }
        // 0x1b includes the loading bit, so a change to loading alone also recomputes empty and,
        // through 0x40, the list's visibility.
        if ((dirtyFlags & 0x1bL) != 0) {

            if (viewModel != null) {
              // read viewModel.emptyVisible
              ViewModelEmptyVisible = viewModel.getEmptyVisible();
            }
            updateRegistration(1, ViewModelEmptyVisible);


            if (ViewModelEmptyVisible != null) {
              // read viewModel.emptyVisible.get()
              viewModelEmptyVisibleBooleanFalse = ViewModelEmptyVisible.get();
            }


            // read !viewModel.emptyVisible.get()
            empty = !viewModelEmptyVisibleBooleanFalse;
            // When emptyVisible is false, 0x40 is added so the next block reads loading for the
            // list; otherwise notLoading stays false.
            if((dirtyFlags & 0x1bL) != 0) {
                if(empty) {
                        dirtyFlags |= 0x40L;
                    }
                    else {
                        dirtyFlags |= 0x20L;
                    }
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            if (viewModel != null) {
              // read viewModel.errorVisible
              ViewModelErrorVisible = viewModel.getErrorVisible();
            }
            // Slot 2 follows errorVisible; its changes raise 0x4.
            updateRegistration(2, ViewModelErrorVisible);


            if (ViewModelErrorVisible != null) {
              // read viewModel.errorVisible.get()
              errorVisibleBooleanFalse = ViewModelErrorVisible.get();
            }
        }


    }
    // the loading state is only needed while the empty state is hidden
    if ((dirtyFlags & 0x40L) != 0) {

        // Loading is read again here because the 0x19 block is skipped when only emptyVisible
        // changed; slot 0 is registered again to the current observable.
        if (viewModel != null) {
          // read viewModel.loading
          ViewModelLoading = viewModel.getLoading();
        }
        updateRegistration(0, ViewModelLoading);


        if (ViewModelLoading != null) {
          // read viewModel.loading.get()
          viewModelLoading = ViewModelLoading.get();
        }
        // Only computed on this path; without 0x40 it keeps its default of false.
        notLoading = !viewModelLoading;
    }
    // Example: emptyVisible false and loading false give empty true and notLoading true, so the
    // list shows. emptyVisible true hides the list whatever loading is.
    if ((dirtyFlags & 0x1bL) != 0) {
        // read !viewModel.emptyVisible.get() ? !viewModel.loading.get() : false
        listVisible = ((empty) ? (notLoading) : (false));
    }
    if ((dirtyFlags & 0x1cL) != 0) {

        // The error view follows errorVisible through setVisibleAnimated, with no duration given.
        ViewBindingsKt.setVisibleAnimated(this.errorView, errorVisibleBooleanFalse, (Long) null);
    }
    if ((dirtyFlags & 0x18L) != 0) {

      // A null view model sets a null adapter.
      this.friendsList.setAdapter(ViewModelAdapter);
    }
    if ((dirtyFlags & 0x1bL) != 0) {

        ViewBindingsKt.setVisibleAnimated(this.friendsList, listVisible, (Long) null);
    }
    if ((dirtyFlags & 0x19L) != 0) {

        // The loading animation follows the loading value read in the 0x19 or 0x40 block.
        ViewBindingsKt.setLottieVisible(this.loadingAnimation, viewModelLoading);
    }
  }
}
