/*
 * Binds the force-update layout to a ForceUpdatePrompt. It writes the prompt's title, message,
 * icon and dismissible value into the text views, image and button declared by
 * ActivityForceUpdateBinding. Each of those four values is an observable registered in its own
 * slot. Each slot has a bit in pendingFlags (0x1 title, 0x2 dismissible, 0x4 message, 0x8 icon),
 * and two more bits mark a new view model (0x10) and a full refresh (0x20). executeBindings
 * consumes the bits and re-reads and re-applies only the values whose own bit, the view-model bit
 * or the full-refresh bit is set.
 */
package com.alnolin.legotv.mobile;

import android.widget.Button;
import android.widget.TextView;

import com.alnolin.legotv.R;

public class ForceUpdateContentBinding extends ActivityForceUpdateBinding  {

    /**
     * No included layouts, so mapBindings resolves only the tagged views and the ids listed below.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The two guidelines are found by id into slots 5 and 6; no values are bound to them.
        sViewsWithIds.put(R.id.guideline_left, 5);
        sViewsWithIds.put(R.id.guideline_right, 6);
    }
    // views
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * All bits are set until invalidateAll in the constructor narrows this to 0x20.
     */
    private long pendingFlags = -1L;

    public ForceUpdateContentBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root) {
        // Seven slots: 0 root, 1 icon, 2 title, 3 message, 4 button, and 5 and 6 for the
        // guidelines.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ForceUpdateContentBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // 4 observable slots: title, dismissible, message and icon, in the order onFieldChange
        // handles them.
        super(bindingComponent, root, 4
                , (TextView) bindings[3]
                , (androidx.constraintlayout.widget.Guideline) bindings[5]
                , (androidx.constraintlayout.widget.Guideline) bindings[6]
                , (android.widget.ImageView) bindings[1]
                , (TextView) bindings[2]
                , (Button) bindings[4]
                );
        // Only views located by tag have their tag cleared; the guidelines, found by id, are left
        // alone.
        this.messageText.setTag(null);
        this.iconImage.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.updateButton.setTag(null);
        setRootTag(root);
        // Forces a complete first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                pendingFlags = 0x20L;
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            // Only id 1 is recognised; any other id returns false and changes nothing.
            if (1 == variableId) {
                setViewModel((com.alnolin.legotv.base.feature.forceupdate.ForceUpdatePrompt) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(@androidx.annotation.Nullable com.alnolin.legotv.base.feature.forceupdate.ForceUpdatePrompt ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x10 is part of every read mask, so a new view model re-reads all four observables.
            pendingFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot ids match the updateRegistration calls in executeBindings; slot 1 carries the
        // dismissible observable, as registered there.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelLoading((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelMessage((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelIcon((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitle(androidx.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        // field id 0 means that the whole object changed
        if (fieldId == 0) {
            synchronized(this) {
                pendingFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoading(androidx.databinding.ObservableBoolean ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                pendingFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMessage(androidx.databinding.ObservableField<java.lang.String> ViewModelMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                pendingFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIcon(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> ViewModelIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                pendingFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so anything set afterwards schedules a
        // new pass.
        synchronized(this) {
            dirtyFlags = pendingFlags;
            pendingFlags = 0;
        }
        java.lang.String viewModelTitle = null;
        androidx.databinding.ObservableField<android.graphics.drawable.Drawable> baseViewModelImage = null;
        boolean baseViewModelDismissible = false;
        androidx.databinding.ObservableField<java.lang.String> stateValue = null;
        com.alnolin.legotv.base.feature.forceupdate.ForceUpdatePrompt baseViewModel = this.viewModel;
        androidx.databinding.ObservableBoolean baseViewModelLoading = null;
        androidx.databinding.ObservableField<java.lang.String> baseViewModelMessage = null;
        android.graphics.drawable.Drawable baseViewModelImageGetValue = null;
        java.lang.String baseViewModelMessageGetValue1 = null;

        // Mask 0x31 is title, view model or full refresh. Example: after setViewModel the flags
        // are 0x10, so all four masks match and every value is read.
        if ((dirtyFlags & 0x31L) != 0) {

                if (baseViewModel != null) {
                    // read baseViewModel.title
                    stateValue = baseViewModel.getTitle();
                }
                // Keeps slot 0 on the current title observable, so a later change to it reports
                // through onChangeViewModelTitle.
                updateRegistration(0, stateValue);


                // A missing view model or title leaves the text null.
                if (stateValue != null) {
                    // read baseViewModel.title.get()
                    viewModelTitle = stateValue.get();
                }
        }
        if ((dirtyFlags & 0x32L) != 0) {

                if (baseViewModel != null) {
                    // read baseViewModel.dismissible
                    baseViewModelLoading = baseViewModel.getDismissible();
                }
                // The dismissible observable is registered in slot 1, so its changes raise bit
                // 0x2.
                updateRegistration(1, baseViewModelLoading);


                // Defaults to false when there is no view model or no observable.
                if (baseViewModelLoading != null) {
                    // read baseViewModel.dismissible.get()
                    baseViewModelDismissible = baseViewModelLoading.get();
                }
        }
        if ((dirtyFlags & 0x34L) != 0) {

                if (baseViewModel != null) {
                    // read baseViewModel.message
                    baseViewModelMessage = baseViewModel.getMessage();
                }
                // Slot 2 follows the message; its changes raise 0x4.
                updateRegistration(2, baseViewModelMessage);


                if (baseViewModelMessage != null) {
                    // read baseViewModel.message.get()
                    baseViewModelMessageGetValue1 = baseViewModelMessage.get();
                }
        }
        if ((dirtyFlags & 0x38L) != 0) {

                if (baseViewModel != null) {
                    // read baseViewModel.image
                    baseViewModelImage = baseViewModel.getImage();
                }
                // Slot 3 follows the icon; its changes raise 0x8.
                updateRegistration(3, baseViewModelImage);


                if (baseViewModelImage != null) {
                    // read baseViewModel.image.get()
                    baseViewModelImageGetValue = baseViewModelImage.get();
                }
        }
        // Views are written only for dirty values; a change to the icon alone (0x8) touches only
        // iconImage.
        if ((dirtyFlags & 0x34L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageText, baseViewModelMessageGetValue1);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.iconImage, baseViewModelImageGetValue);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTitle);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // The button's visibility follows the dismissible value through setGoneUnless.
            com.alnolin.legotv.base.extensions.view.ViewExtensionsKt.setGoneUnless(this.updateButton, baseViewModelDismissible);
        }
    }
}
