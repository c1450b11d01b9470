/*
 * Checks a parsed configuration against the installed app and announces the outcome as an
 * in-process local broadcast. The kill switch wins: when it is on, only the kill-switch broadcast
 * is sent. Otherwise a force-update broadcast is sent when the installed version is older than the
 * configured minimum.
 */
package com.alnolin.sdk.core.config;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class UpdateEnforcer {

    private final Application application;

    public UpdateEnforcer(Application application) {
        this.application = application;
    }

    public void enforce(Configuration2 configuration) {
        if (configuration.isKillSwitchOn()) {
            broadcastKillSwitch();
        } else if (!isVersionSupported(configuration.getMinimumVersion())) {
            broadcastForceUpdate();
        }
    }

    void broadcastKillSwitch() {
        LocalBroadcastManager.getInstance(application).sendBroadcast(new Intent("KILL_SWITCH_ACTION"));
    }

    void broadcastForceUpdate() {
        LocalBroadcastManager.getInstance(application).sendBroadcast(new Intent("FORCE_UPDATE_ACTION"));
    }

    /**
     * An empty minimum means no requirement. If the package info cannot be read, comparison is
     * null and the version counts as supported. Only an OUTDATED result, such as installed "2.3"
     * against minimum "2.4", returns false.
     */
    private boolean isVersionSupported(String minimumVersion) {
        if (minimumVersion.equalsIgnoreCase("")) {
            return true;
        }
        boolean result = false;
        AppVersion installedVersion = getInstalledVersion();
        AppVersion expectedVersion = new AppVersion(minimumVersion);
        VersionComparison comparison = installedVersion != null ? installedVersion.compareWith(expectedVersion) : null;
        if (comparison != VersionComparison.OUTDATED) {
            return true;
        }
        return result;
    }

    private AppVersion getInstalledVersion() {
        PackageManager manager = application.getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(
                    application.getPackageName(), 0);
            // A versionName that is not dotted digits, such as "2.3-beta", makes AppVersion throw
            // IllegalArgumentException.
            return new AppVersion(info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }
}
