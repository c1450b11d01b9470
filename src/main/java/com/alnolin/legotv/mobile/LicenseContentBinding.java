/*
 * Shows a license text as markdown in a scrolling TextView. A RawLicenseHolder is set through
 * setLicense or setVariable, and its ObservableInt, holding a resource id, is watched as local
 * field 0. Any change marks dirtyFlags and requests a rebind. executeBindings then reads the
 * current id and passes it to setMarkdownResource.
 */
package com.alnolin.legotv.mobile;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.alnolin.legotv.mobile.feature.legal.license.RawLicenseHolder;
import com.alnolin.legotv.mobile.util.ViewBindingsKt;

public class LicenseContentBinding extends LicenseBinding {

    private static final ViewDataBinding.IncludedLayouts includes;

    private static final SparseIntArray viewsWithIds;

    static {
        includes = null;
        viewsWithIds = null;
    }

    /**
     * Bits: 0x1 license resource observable, 0x2 license holder, 0x4 full invalidation. It holds
     * -1 until the constructor's invalidateAll sets 0x4.
     */
    private long dirtyFlags = -1L;

    private final ScrollView scrollView;

    private final TextView licenseText;

    public LicenseContentBinding(final DataBindingComponent bindingComponent, final View root) {
        // Two slots; with no includes and no id map, mapBindings locates both views by itself.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, LicenseContentBinding.includes, LicenseContentBinding.viewsWithIds));
    }

    private LicenseContentBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 1);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.licenseText = (TextView) bindings[1];
        this.licenseText.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        // Variable id 1 is the license holder; other ids return false and change nothing.
        if (1 == variableId) {
            this.setLicense((RawLicenseHolder) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLicense(final RawLicenseHolder license) {
        this.license = license;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0: {
                return this.onChangeTextResource((ObservableInt) object, fieldId);
            }
            default: {
                return false;
            }
        }
    }

    private boolean onChangeTextResource(final ObservableInt observable, final int fieldId) {
        // Only fieldId 0, a change of the whole int value, sets the bit and leads to a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ObservableInt license = null;
        final RawLicenseHolder objClass = this.license;
        int textResource = 0;
        // Mask 0x7 covers all three bits, so any change rereads the holder and re-registers its
        // observable, moving the listener off a replaced holder.
        if ((dirtyFlags & 0x7L) != 0x0L) {
            if (objClass != null) {
                license = objClass.getLicense();
            }
            this.updateRegistration(0, license);
            if (license != null) {
                textResource = license.get();
            }
        }
        if ((dirtyFlags & 0x7L) != 0x0L) {
            // When the holder or its observable is null, textResource stays 0 and
            // setMarkdownResource receives 0.
            ViewBindingsKt.setMarkdownResource(this.licenseText, textResource);
        }
    }
}
