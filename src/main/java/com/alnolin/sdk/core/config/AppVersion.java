/*
 * Wraps a dotted numeric version string and compares it part by part with another version.
 */
package com.alnolin.sdk.core.config;

import android.app.Application;

import com.alnolin.sdk.core.Resources2.Strings;

class AppVersion {

    private String version;

    public AppVersion(String version) {
        this(version, com.alnolin.sdk.core.ConfigManager.getApplication());
    }

    protected AppVersion(String version, Application application) {
        if (version == null) {
            throw new IllegalArgumentException(application.getString(Strings.version_notnull_exception));
        } else if (!version.matches("[0-9]+(\\.[0-9]+)*")) {
            throw new IllegalArgumentException(application.getString(Strings.version_invalid_format_exception));
        } else {
            this.version = version;
        }
    }

    public final String getVersion() {
        return version;
    }

    public VersionComparison compareWith(AppVersion otherVersion) {
        if (otherVersion == null) {
            return VersionComparison.NEWER;
        }
        // Missing parts count as 0, so "1.2" equals "1.2.0", and parts compare as integers, so
        // "1.10" is NEWER than "1.9". A part too large for an int makes parseInt throw
        // NumberFormatException.
        String[] nums1 = this.getVersion().split("\\.");
        String[] nums2 = otherVersion.getVersion().split("\\.");
        int count = Math.max(nums1.length, nums2.length);
        for (int i = 0; i < count; i++) {
            int num1 = i < nums1.length ? Integer.parseInt(nums1[i]) : 0;
            int num2 = i < nums2.length ? Integer.parseInt(nums2[i]) : 0;
            if (num1 < num2) {
                return VersionComparison.OUTDATED;
            } else if (num1 > num2) {
                return VersionComparison.NEWER;
            }
        }
        return VersionComparison.EQUAL;
    }
}
