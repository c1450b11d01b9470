/*
 * Sets a DownloadCompletedService's downloadsManager field by direct assignment, outside its
 * constructor.
 */
package com.alnolin.legotv.mobile.feature.downloads;

public final class DownloadServiceInjector {
    public static void injectDownloadsManager(DownloadCompletedService service, DownloadsManager downloadsManager) {
        service.downloadsManager = downloadsManager;
    }
}
