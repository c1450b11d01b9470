/*
 * Static setters that assign LauncherActivity's public videoDao and configProvider fields; both
 * must run before the activity's onResume dereferences them.
 */
package com.alnolin.legotv.mobile.feature;

import com.alnolin.legotv.base.configsource.ConfigSourceHolder;
import com.alnolin.legotv.mobile.storage.video.VideoStorage;

public final class LauncherActivityInjector {
    public static void setVideoDao(LauncherActivity instance, VideoStorage videoDao) {
        instance.videoDao = videoDao;
    }

    public static void setConfigProvider(LauncherActivity instance, ConfigSourceHolder configProvider) {
        instance.configProvider = configProvider;
    }
}
