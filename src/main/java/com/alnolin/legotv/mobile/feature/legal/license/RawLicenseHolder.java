/*
 * Wraps a raw resource id in an ObservableInt so a data-bound layout can read it; only the
 * constructor sets the value.
 */
package com.alnolin.legotv.mobile.feature.legal.license;

import androidx.databinding.ObservableInt;

public final class RawLicenseHolder {
    private final ObservableInt license;

    public RawLicenseHolder(int licenseResId) {
        this.license = new ObservableInt(licenseResId);
    }

    public final ObservableInt getLicense() {
        return this.license;
    }
}
