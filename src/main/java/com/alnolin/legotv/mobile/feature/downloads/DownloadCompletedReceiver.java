/*
 * Turns a DownloadManager broadcast into queued work: the download ID from its extras (0 if that
 * key is missing) goes to DownloadCompletedService, and broadcasts without extras are dropped.
 */
package com.alnolin.legotv.mobile.feature.downloads;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class DownloadCompletedReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getExtras() != null) {
            final long downloadId = intent.getExtras().getLong(DownloadManager.EXTRA_DOWNLOAD_ID);
            DownloadCompletedService.Companion.enqueue(context, downloadId);
        }
    }
}
