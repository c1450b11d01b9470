/*
 * Shows the license screen: onCreate inflates activity_license through data binding and hands the
 * layout a RawLicenseHolder that points at the raw license resource. The nested Companion holds no
 * members.
 */
package com.alnolin.legotv.mobile.feature.legal.license;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.alnolin.legotv.R;
import com.alnolin.legotv.mobile.LicenseBinding;

public final class LicenseActivity extends AppCompatActivity {
    public static final Companion Companion = new Companion(null);
    /**
     * Set once in onCreate. The null check after the assignment throws an uninitialized-property
     * exception if the cast binding is ever null.
     */
    private LicenseBinding binding;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ViewDataBinding viewDataBinding = DataBindingUtil.setContentView((Activity) this, R.layout.activity_license);
        Intrinsics.checkExpressionValueIsNotNull(viewDataBinding, "DataBindingUtil.setConte….layout.activity_license)");
        this.binding = (LicenseBinding) viewDataBinding;
        LicenseBinding licenseBinding = this.binding;
        if (licenseBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        // A fresh holder for R.raw.license is bound each time the activity is created, including
        // after recreation.
        licenseBinding.setLicense(new RawLicenseHolder(R.raw.license));
    }
}
