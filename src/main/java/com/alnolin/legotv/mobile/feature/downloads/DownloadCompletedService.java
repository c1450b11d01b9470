/*
 * Handles finished downloads as JobIntentService work. enqueue puts the download ID into an intent
 * extra under a fixed key and queues it with job ID 1000. onHandleWork runs off the main thread
 * and reads the ID back. Only when the injected DownloadsManager reports that ID through
 * hasDownloadId does it call onDownloadFinished, passing whether the download completed.
 */
package com.alnolin.legotv.mobile.feature.downloads;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import com.alnolin.legotv.mobile.util.DebugLog;

import dagger.android.AndroidInjection;

public final class DownloadCompletedService extends JobIntentService {

    public static final Companion Companion = new Companion();

    public DownloadsManager downloadsManager;

    @Override
    public void onCreate() {
        // Injection comes before super.onCreate so downloadsManager is set before any queued work
        // is handled.
        AndroidInjection.inject(this);
        super.onCreate();
    }

    @Override
    protected void onHandleWork(Intent intent) {
        DownloadsManager downloadsManager2 = this.downloadsManager;
        // getDownloadIdExtra returns 0 when the extra is absent, so such work is handled only if
        // the manager reports ID 0.
        if (downloadsManager2.hasDownloadId(Companion.getDownloadIdExtra(intent))) {
            DebugLog.INSTANCE.log("download service for ID " + Companion.getDownloadIdExtra(intent));
            DownloadsManager downloadsManager3 = this.downloadsManager;
            long downloadId = Companion.getDownloadIdExtra(intent);
            DownloadsManager downloadsManager4 = this.downloadsManager;
            downloadsManager3.onDownloadFinished(downloadId, downloadsManager4.isDownloadComplete(Companion.getDownloadIdExtra(intent)));
        }
    }

    public static final class Companion {
        private Companion() {
        }

        private final long getDownloadIdExtra(Intent intent) {
            return intent.getLongExtra("com.alnolin.legotv.DOWNLOAD_ID", 0);
        }

        public final void enqueue(Context context, long downloadId) {
            Intent putExtra = new Intent().putExtra("com.alnolin.legotv.DOWNLOAD_ID", downloadId);
            // Every enqueue for this service class must use the same job ID, here 1000.
            JobIntentService.enqueueWork(context, DownloadCompletedService.class, 1000, putExtra);
        }
    }
}
