/*
 * Binds one friend row to a FriendItemViewModel. It writes the view model's observable name into
 * nameText and sets up focus scaling on the row root. pendingFlags holds 0x1 for a name change,
 * 0x2 for a new view model and 0x4 for a full refresh, and executeBindings consumes them.
 */
package com.alnolin.legotv.mobile;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.alnolin.legotv.R;
import com.alnolin.legotv.mobile.feature.friends.FriendItemViewModel;
import com.alnolin.legotv.mobile.util.ViewBindingsKt;

public class FriendItemBinding extends FriendItemBindingBase {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * The avatar and share button are found by id into slots 2 and 3; no values are bound to them
   * here.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.friend_avatar, 2);
    sViewsWithIds.put(R.id.share_button, 3);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  private long pendingFlags = -1L;

  public FriendItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: 0 root, 1 name, 2 avatar, 3 share.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private FriendItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One observable slot, used for the name.
    super(bindingComponent, root, 1
        , (ImageView) bindings[2]
        , (TextView) bindings[1]
        , (ImageView) bindings[3]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.nameText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 is the only bit that re-runs animateFocusScale, so that call happens after
        // construction and after each invalidateAll, not on data changes.
        pendingFlags = 0x4L;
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
    // Only id 1 is accepted; other ids return false.
    if (1 == variableId) {
      setViewModel((FriendItemViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable FriendItemViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      // 0x2 makes the next pass read the name from the new view model.
      pendingFlags |= 0x2L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelName((ObservableField<String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelName(ObservableField<String> ViewModelName, int fieldId) {
    // field id 0 means that the whole object changed
    if (fieldId == 0) {
      synchronized(this) {
        pendingFlags |= 0x1L;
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
      pendingFlags = 0;
    }
    java.lang.String viewModelName = null;
    FriendItemViewModel viewModel = this.viewModel;
    ObservableField<String> ViewModelName = null;

    // 0x7 matches any of the three bits, so the name is re-read and re-registered on every pass
    // that has work.
    if ((dirtyFlags & 0x7L) != 0) {



        if (viewModel != null) {
          // read viewModel.name
          ViewModelName = viewModel.getName();
        }
        // Points slot 0 at the current name observable; with a null view model this is null.
        updateRegistration(0, ViewModelName);


        if (ViewModelName != null) {
          // read viewModel.name.get()
          viewModelName = ViewModelName.get();
        }
    }
    if ((dirtyFlags & 0x4L) != 0) {

        // The arguments are fixed, so only the 0x4 trigger decides when this runs.
        ViewBindingsKt.animateFocusScale(this.rootLayout, false, true, 0L);
    }
    if ((dirtyFlags & 0x7L) != 0) {

      // A missing name sets null text.
      TextViewBindingAdapter.setText(this.nameText, viewModelName);
    }
  }
}
