/*
 * Binds one DownloadItemViewModel to a download row: its image field is loaded into image, its
 * title field becomes the text of sizeText, and container gets a focus-scale call on a full
 * invalidation. setItem and the two field listeners each set a bit in dirtyFlags and request a
 * rebind. executeBindings then takes and clears those bits and touches only the views whose bits
 * are set, and the monitor guards dirtyFlags because writers and this pass share it.
 */
package com.alnolin.legotv.mobile;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.alnolin.legotv.R;
import com.alnolin.legotv.mobile.feature.downloads.DownloadItemViewModel;
import com.alnolin.legotv.mobile.model.ResizeableUri;
import com.alnolin.legotv.mobile.util.ViewBindingsKt;

public class DownloadItemBinding2 extends DownloadItemBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes =
      null;

  /**
   * Views with ids but no expressions, placed in their slots of the bindings array: play_icon at 4
   * and trash_can at 5, both only handed to the superclass.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.play_icon, 4);
    sViewsWithIds.put(R.id.trash_can, 5);
  }
  /**
   * Bit 0x1 marks the image field, 0x2 the title field, 0x4 a new item and 0x8 a full
   * invalidation; the -1 start value is replaced when the constructor calls invalidateAll.
   */
  private long dirtyFlags = -1L;
  // views
  @NonNull
  private final FrameLayout actionContainer;
  @NonNull
  private final TextView sizeText;

  public DownloadItemBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private DownloadItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 2
        , (android.widget.ImageView) bindings[5]
        , (android.widget.FrameLayout) bindings[1]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[2]
        );
    this.image.setTag(null);
    this.container.setTag(null);
    this.actionContainer = (android.widget.FrameLayout) bindings[0];
    this.actionContainer.setTag(null);
    this.sizeText = (android.widget.TextView) bindings[3];
    this.sizeText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only 0x8 is set, yet the image mask 0xd, the title mask 0xe and the focus check all
        // include it, so the next pass rebinds every view.
        dirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (1 == variableId) {
      setItem((DownloadItemViewModel) variable);
    }
    else {
      variableSet = false;
    }
        return variableSet;
  }

  public void setItem(@Nullable DownloadItemViewModel Item) {
    // Marks 0x4 after storing the model so the next pass re-reads both fields from it; a null
    // model binds null values and unregisters both field listeners.
    this.viewModel = Item;
    synchronized(this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeItemModel((ObservableField<ResizeableUri>) object, fieldId);
      case 1 :
        return onChangeItemTitle((ObservableField<String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeItemModel(ObservableField<ResizeableUri> ItemModel, int fieldId) {
    // Field id 0 is the whole-value change an ObservableField reports from set(); any other id
    // returns false, so no rebind follows.
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeItemTitle(ObservableField<String> ItemTitle, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and clearing the bits in one locked step means a change arriving mid-pass sets a
      // fresh bit and gets its own pass instead of being lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    DownloadItemViewModel item = viewModel;
    ObservableField<String> itemTitle = null;
    java.lang.String itemTitleGet = null;
    ObservableField<ResizeableUri> itemModel = null;
    ResizeableUri itemModelGet = null;

    if ((dirtyFlags & 0xfL) != 0) {


        if ((dirtyFlags & 0xdL) != 0) {

                if (item != null) {
                    itemModel = item.getImage();
                }
                // Re-registers local field 0 on whatever image field the current item returns, so
                // a replaced field stops notifying this row; a null field unregisters it.
                updateRegistration(0, itemModel);


                if (itemModel != null) {
                    itemModelGet = itemModel.get();
                }
        }
        // Example: a title change sets only 0x2, so 0x2 & 0xd is 0 and the image is not reloaded,
        // while 0x2 & 0xe is nonzero and sizeText gets the new title; the 0x8 focus call is
        // skipped.
        if ((dirtyFlags & 0xeL) != 0) {

                if (item != null) {
                    itemTitle = item.getTitle();
                }
                updateRegistration(1, itemTitle);


                if (itemTitle != null) {
                    itemTitleGet = itemTitle.get();
                }
        }
    }
    if ((dirtyFlags & 0xdL) != 0) {

            ViewBindingsKt.loadResizableImage(this.image, itemModelGet, getDrawableFromResource(image, R.drawable.placeholder_square), 512);
    }
    if ((dirtyFlags & 0x8L) != 0) {


            // Runs only on the first pass or after invalidateAll, since no setter or listener sets
            // 0x8.
            ViewBindingsKt.animateFocusScale(this.container, false, false, 200);
    }
    if ((dirtyFlags & 0xeL) != 0) {

            TextViewBindingAdapter.setText(this.sizeText, itemTitleGet);
    }
  }
}
