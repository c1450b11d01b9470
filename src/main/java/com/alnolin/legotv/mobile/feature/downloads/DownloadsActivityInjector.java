/*
 * Static setters that write DownloadsActivity's four public dependency fields directly. They must
 * run before onCreate, which passes the manager and resizer to the adapter and the video storage
 * to the view model. videoRepository is used only when a single-delete dialog is restored.
 */
package com.alnolin.legotv.mobile.feature.downloads;

import com.alnolin.legotv.mobile.feature.shared.ImageResizer;
import com.alnolin.legotv.mobile.storage.video.VideoRepository;
import com.alnolin.legotv.mobile.storage.video.VideoStorage;

public final class DownloadsActivityInjector {
    public static void injectDownloadsManager(DownloadsActivity activity, DownloadsManager downloadsManager) {
        activity.downloadsManager = downloadsManager;
    }

    public static void injectImageResizer(DownloadsActivity activity, ImageResizer imageResizer) {
        activity.imageResizer = imageResizer;
    }

    public static void injectVideoDao(DownloadsActivity activity, VideoStorage videoDao) {
        activity.videoDao = videoDao;
    }

    public static void injectVideoRepository(DownloadsActivity activity, VideoRepository videoRepository) {
        activity.videoRepository = videoRepository;
    }
}
