/*
 * Abstract base for bindings that display a RawLicenseHolder: it keeps the holder in a protected
 * field that subclasses read, and subclasses implement setLicense to store it.
 */
package com.alnolin.legotv.mobile;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alnolin.legotv.mobile.feature.legal.license.RawLicenseHolder;

public abstract class LicenseBinding extends ViewDataBinding {

    protected RawLicenseHolder license;

    protected LicenseBinding(final DataBindingComponent bindingComponent, final View view0, final int indexFields) {
        super(bindingComponent, view0, indexFields);
    }

    public abstract void setLicense(final RawLicenseHolder p0);

}
