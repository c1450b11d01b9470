/*
 * Tracks video downloads queued with the Android DownloadManager, keeps the stored VideoItem
 * records in step with them, and shows the dialogs for failed or geoblocked downloads.
 * startDownload enqueues a request and records its download ID in an in-memory map; the status and
 * progress queries resolve a video to that ID and read the DownloadManager row. onDownloadFinished
 * must then be called for the ID so that the map entry is dropped and the item is persisted as
 * downloaded or not. Files sit in one folder under the app's external Downloads directory, and a
 * shared set of video IDs in the companion object is used to flag items as downloaded.
 */
package com.alnolin.legotv.mobile.feature.downloads

import android.app.DownloadManager
import android.content.Context
import android.os.Bundle
import android.os.Environment
import android.os.SystemClock
import android.text.format.DateUtils
import android.util.Log
import android.view.View
import androidx.fragment.app.DialogFragment
import com.alnolin.legotv.R
import com.alnolin.legotv.mobile.LEGOTVApplication
import com.alnolin.legotv.mobile.feature.fullscreen.FullscreenVideoActivity
import com.alnolin.legotv.mobile.feature.mymovies.MyMoviesActivity
import com.alnolin.legotv.mobile.feature.mymovies.adapter2.MyMoviesAdapter
import com.alnolin.legotv.mobile.feature.playlistdetail.PlaylistDetailActivity
import com.alnolin.legotv.mobile.feature.shared.CustomDialog
import com.alnolin.legotv.mobile.feature.shared.videolist.RelatedVideoAdapter
import com.alnolin.legotv.mobile.feature.shared.relatedvideo.RelatedVideoAdapter as RelatedVideoListAdapter
import com.alnolin.legotv.mobile.feature.themedetail.ThemeDetailActivity
import com.alnolin.legotv.mobile.network.geoblock.GeoblockApi
import com.alnolin.legotv.mobile.network.geoblock.GeoblockResponse
import com.alnolin.legotv.mobile.storage.video.VideoItem
import com.alnolin.legotv.mobile.storage.video.VideoStorage
import com.alnolin.legotv.mobile.util.DebugLog
import com.alnolin.sdk.analytics.Analytics
import com.alnolin.sdk.core.config.Configuration2
import dagger.android.support.DaggerAppCompatActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.io.File
import kotlin.concurrent.thread

/**
 * Every DownloadManager call goes through one lazily fetched service, and all tracking lives in
 * ongoingDownloads, so nothing about ongoing downloads persists beyond this instance.
 */
class DownloadsManager(
    private val appContext: Context,
    private val config: Configuration2,
    private val geoblockService: GeoblockApi,
    private val videoDao: VideoStorage
) {

    /**
     * Time of the last geoblock lookup error, starting at construction; checkGeoblock uses it to
     * suppress repeated dialogs.
     */
    private var lastRetryTime: Long = SystemClock.elapsedRealtime()

    /**
     * Must be assigned before any download finishes successfully, since onDownloadFinished reads
     * it on that path.
     */
    lateinit var legoTracking: Analytics

    private val downloadManagerLazy = lazy { appContext.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager }

    /**
     * Maps each DownloadManager ID returned by enqueue to the video it fetches; entries leave only
     * through onDownloadFinished, deleteDownload or deleteAllDownloads.
     */
    private val ongoingDownloads: HashMap<Long, VideoItem> = HashMap()

    /**
     * Returns false without enqueuing when the item is already marked downloaded or is already a
     * value in the map, so a second tap does not queue a duplicate.
     */
    fun startDownload(videoItem: VideoItem): Boolean {
        if (!videoItem.downloaded && !ongoingDownloads.containsValue(videoItem)) {
            // Relative to the external Downloads directory, this yields the same file that
            // getVideoFilePath builds for the same invariantId.
            val fileName = "MediaApp/${videoItem.invariantId}.mp4"

            val request = DownloadManager.Request(videoItem.downloadSource)
                .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
                .setAllowedOverRoaming(false)
                .setTitle(videoItem.title)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
                .setDestinationInExternalFilesDir(appContext, getDownloadDirectoryName(), fileName)

            // The ID is stored straight after enqueue so later status, progress and completion
            // calls can find the video.
            val downloadId = getDownloadManager().enqueue(request)
            ongoingDownloads[downloadId] = videoItem
            DebugLog.log("download ID $downloadId initiated for $fileName - ${videoItem.title}")

            return true
        } else {
            return false
        }
    }

    /**
     * Compares with containsValue, so the match depends on VideoItem equality; getDownloadId
     * matches on invariantId instead.
     */
    fun isDownloading(videoItem: VideoItem) = ongoingDownloads.containsValue(videoItem)

    fun hasDownloadId(downloadId: Long) = ongoingDownloads.containsKey(downloadId)

    /**
     * If DownloadManager has no row for the ID, status stays RUNNING and the result is false.
     */
    fun isDownloadComplete(downloadId: Long): Boolean {
        val query = DownloadManager.Query()
        query.setFilterById(downloadId)
        val cursor = getDownloadManager().query(query)
        var status = DownloadManager.STATUS_RUNNING

        if (cursor.moveToFirst()) {
            status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
            DebugLog.log("download ID $downloadId status: $status")
        } else {
            DebugLog.log("download ID $downloadId status not found")
        }

        cursor.close()

        return status == DownloadManager.STATUS_SUCCESSFUL
    }

    /**
     * Matches by comparing invariantId strings and returns 0L when the video is not being tracked;
     * callers test for 0L to mean "no active download".
     */
    fun getDownloadId(videoItem: VideoItem): Long {
        ongoingDownloads.entries.forEach { entry ->
            if (videoItem.invariantId.toString() == entry.value.invariantId.toString()) {
                return entry.key
            }
        }

        return 0L
    }

    /**
     * A video with no tracked ID reports 100, the same as a finished one.
     */
    fun getDownloadProgress(videoItem: VideoItem): Int {
        val downloadId = getDownloadId(videoItem)

        if (downloadId == 0L) return 100

        val query = DownloadManager.Query()
        query.setFilterById(downloadId)
        val cursor = getDownloadManager().query(query)
        var progress = 0

        if (cursor.moveToFirst()) {
            val status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
            if (status == DownloadManager.STATUS_SUCCESSFUL) {
                progress = 100
            } else {
                val bytesDownloaded = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                val bytesTotal = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
                if (bytesDownloaded > 0 && bytesTotal > 0) {
                    // Example: 25 of 100 bytes gives 25, and 1 of 3 gives 33 since toInt
                    // truncates; an unknown total (not above zero) leaves progress at 0.
                    progress = ((bytesDownloaded * 100.0) / bytesTotal).toInt()
                }
            }
        }

        cursor.close()

        return progress
    }

    /**
     * An untracked video reports STATUS_SUCCESSFUL, while a tracked ID whose row is gone reports
     * STATUS_FAILED.
     */
    fun getDownloadStatus(videoItem: VideoItem): Int {
        val downloadId = getDownloadId(videoItem)

        if (downloadId == 0L) {
            DebugLog.log("getDownloadStatus successful")
            return DownloadManager.STATUS_SUCCESSFUL
        }

        val query = DownloadManager.Query()
        query.setFilterById(downloadId)
        val cursor = getDownloadManager().query(query)
        var status = DownloadManager.STATUS_FAILED

        if (cursor.moveToFirst()) {
            status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
            DebugLog.log("getDownloadStatus for ID $downloadId: $status")
        } else {
            DebugLog.log("getDownloadStatus for ID $downloadId cursor empty")
        }

        cursor.close()

        return status
    }

    /**
     * Returns 1000 unchanged when no row exists for the ID.
     */
    fun getDownloadReason(downloadId: Long): Int {
        val query = DownloadManager.Query()
        query.setFilterById(downloadId)
        val cursor = getDownloadManager().query(query)
        var reason = 1000

        if (cursor.moveToFirst()) {
            reason = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_REASON))
            DebugLog.log("download ID $downloadId reason: $reason")
        } else {
            DebugLog.log("download ID $downloadId reason not found")
        }

        cursor.close()

        return reason
    }

    /**
     * Returns the finished video's invariantId as a string, or null when the ID was never tracked
     * or was already handled, so a repeated broadcast for the same ID has no effect.
     */
    fun onDownloadFinished(downloadId: Long, isSuccessful: Boolean): String? {
        var videoId: String? = null
        if (hasDownloadId(downloadId)) {
            DebugLog.log("downloadCompleted, removing $downloadId from ongoingDownloads")

            val videoItem = ongoingDownloads[downloadId]

            // Removing the entry first means isDownloading and getDownloadId no longer see this
            // video while its record is being persisted.
            ongoingDownloads.remove(downloadId)

            videoItem?.let {
                videoId = videoItem.invariantId.toString()

                // update file in database
                setVideoDownloaded(videoItem, isSuccessful)

                if (isSuccessful) {
                    DebugLog.log("download completed for $videoId - ${videoItem.title}")
                } else {
                    // The DownloadManager row is still there after the map entry is removed, so
                    // the failure reason can still be read.
                    val reason = getDownloadReason(downloadId)
                    // download failed
                    DebugLog.log("download failed for $videoId reason $reason - ${videoItem.title}")
                }


                // Analytics are sent only for successful downloads, keyed by the video's
                // invariantId.
                if (isSuccessful) {
                    legoTracking.trackCustom(
                        appContext.getString(R.string.track_video_download),
                        hashMapOf(appContext.getString(R.string.track_video_key_guid) to videoItem.invariantId)
                    )
                }

            }
        }

        return videoId
    }

    /**
     * Cancels the DownloadManager request when one is still tracked, deletes the file, drops the
     * ID from the shared set and persists the item as not downloaded.
     */
    fun deleteDownload(videoItem: VideoItem) {
        DebugLog.log("deleting downloaded video ${videoItem.invariantId} - ${videoItem.title}")

        val videoId = videoItem.invariantId.toString()
        val path = getVideoFilePath(videoId)

        val downloadId = getDownloadId(videoItem)
        if (downloadId != 0L) {
            getDownloadManager().remove(downloadId)
            ongoingDownloads.remove(downloadId)
        }
        File(path).delete()
        removeVideoId(videoItem.invariantId.toString())
        setVideoDownloaded(videoItem, isDownloaded = false)


    }

    /**
     * Cancels every tracked request, not only those for the given videos, but deletes files only
     * for videos in the list.
     */
    fun deleteAllDownloads(videosToDelete: List<VideoItem>) {
        DebugLog.log("deleting all ${videosToDelete.size} downloaded videos")

        ongoingDownloads.entries.forEach { entry ->
            getDownloadManager().remove(entry.key)
        }
        ongoingDownloads.clear()

        // remove from database
        thread(start = true) {
            // Runs on a new thread so the database clear stays off the caller's thread; it is not
            // awaited before the files are deleted.
            videoDao.clearDownloads()
        }

        // Clears the shared set in place, so videoIdsSubject does not emit a new value.
        videoIdsSubject.value?.clear()

        // delete files
        videosToDelete.forEach { videoItem ->
            val videoId = videoItem.invariantId.toString()
            val path = getVideoFilePath(videoId)
            File(path).delete()
        }
    }

    /**
     * The callback runs on the main thread with the response; on error no callback is made and the
     * geoblock dialog may be shown instead.
     */
    fun checkGeoblock(videoId: String, activity: DaggerAppCompatActivity, callback: (GeoblockResponse) -> Unit) {
        val marketCode = config.market.code

        // The lookup key joins the video ID and the configured market code with an underscore.
        geoblockService.getMediaPlayer("${videoId}_${marketCode}")
            .subscribeOn(Schedulers.from(LEGOTVApplication.backgroundExecutor))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ResultCallbackConsumer(callback), Consumer { // error
                // A dialog appears only if more than 1000 ms have passed since the last error or
                // since construction; example: errors at 0 ms and 400 ms after an earlier error
                // show no dialog for the second one.
                if (SystemClock.elapsedRealtime() - lastRetryTime > 1000) {
                    Log.d("Showmilis", "${SystemClock.elapsedRealtime() - lastRetryTime}")
                    showGeoblockDialog(videoId, activity)
                }
                // Updated on every error, shown or not, so a steady stream of errors less than a
                // second apart keeps the dialog suppressed.
                lastRetryTime = SystemClock.elapsedRealtime()
            })
    }

    /**
     * Only the four listed activity types record the blocked video ID; any other activity gets
     * just the dialog.
     */
    fun showGeoblockDialog(videoId: String, activity: DaggerAppCompatActivity):CustomDialog {
        val bundle = Bundle()
        bundle.putInt("CUSTOM_DIALOG_TITLE", R.string.download_failed_dialog_title)
        bundle.putInt("CUSTOM_DIALOG_SUBTITLE", R.string.unavailable_movie_region)
        bundle.putInt("CUSTOM_DIALOG_IMAGE", R.drawable.ic_sad_clown)
        bundle.putInt("CUSTOM_DIALOG_OK_BUTTON_LABEL", R.string.got_it)

        val dialog = CustomDialog.newInstance(bundle)
        dialog.setStyle(DialogFragment.STYLE_NO_FRAME, 0)
        dialog.setOkButtonListener(GeoblockCloseListener(dialog, activity))

        dialog.show(activity.supportFragmentManager, "TAG_DOWNLOAD_GEOBLOCK_DIALOG")
        // For FullscreenVideoActivity the ID is stored in pendingDownloadId, which
        // GeoblockCloseListener clears when OK is pressed.
        if (activity is PlaylistDetailActivity) {
            activity.geoblockedDownloadVideoItem = videoId
        } else if (activity is ThemeDetailActivity) {
            activity.geoblockedDownloadVideoItem = videoId
        } else if (activity is MyMoviesActivity) {
            activity.setGeoblockedDownloadVideoItem(videoId)
        } else if (activity is FullscreenVideoActivity) {
            activity.pendingDownloadId = videoId
        }

        return dialog
    }

    /**
     * Sets an error flag on the view model of the four known activity types and does nothing for
     * any other activity.
     */
    fun setDownloadButtonActive(activity: DaggerAppCompatActivity) {
        if (activity is PlaylistDetailActivity) {
            activity.viewModel.errorVisible.set(true)
        } else if (activity is ThemeDetailActivity) {
            activity.viewModel.errorVisible.set(true)
        }  else if (activity is MyMoviesActivity) {
            activity.getViewModel().getIsNetworkUnavailable().set(true)
        } else if (activity is FullscreenVideoActivity) {
            activity.viewModel.recommendationError.set(true)
        }
    }

    /**
     * Returns null without showing anything when the activity is finishing or destroyed, since a
     * fragment transaction on it would fail.
     */
    fun showDownloadErrorDialog(videoItem: VideoItem, activity: DaggerAppCompatActivity, caller : Any?): CustomDialog? {
        if (activity.isFinishing || activity.isDestroyed) return null
        val args = Bundle()
        args.putInt("CUSTOM_DIALOG_TITLE", R.string.download_failed_dialog_title)
        args.putString("CUSTOM_DIALOG_DESCRIPTION", videoItem.title)
        args.putInt("CUSTOM_DIALOG_IMAGE", R.drawable.ic_mimer)
        args.putInt("CUSTOM_DIALOG_ACTION_BUTTON_LABEL", R.string.general_tryAgain)
        args.putInt("CUSTOM_DIALOG_OK_BUTTON_LABEL", R.string.confirmation)

        val dialog = CustomDialog.newInstance(args)
        dialog.setStyle(DialogFragment.STYLE_NO_FRAME, 0)

        val videoId = videoItem.invariantId.toString()


        val dismissListener = GeoblockDismissListener(dialog, activity)
        // Retry dismisses the dialog, enqueues the download again and tells the calling adapter or
        // the fullscreen activity to show the downloading state and start polling progress.
        val retryClickListener = object : View.OnClickListener {
            override fun onClick(v: View) {
                dialog.dismiss()
                startDownload(videoItem)
                if (caller is RelatedVideoAdapter) {
                    caller.updateDownloadStatus(videoId, true, false)
                    caller.startProgressPolling(videoItem)
                } else if (caller is RelatedVideoListAdapter) {
                    caller.setDownloadStatus(videoId, true, false)
                    caller.pollDownloadProgress(videoItem)
                } else if (caller is MyMoviesAdapter) {
                    caller.updateItemState(videoId, true, false)
                    (caller as MyMoviesAdapter).trackDownloadProgress(videoItem)
                }

                if (activity is FullscreenVideoActivity) {
                    activity.pendingVideoId = null
                    activity.setDownloadState(true, false)
                    activity.startDownloadPolling()
                }

            }
        }

        // OK only dismisses the dialog and, in the fullscreen activity, clears pendingVideoId.
        dialog.setOkButtonListener(dismissListener)
        dialog.setActionButtonListener(retryClickListener)
        dialog.show(activity.supportFragmentManager, "TAG_DOWNLOAD_ERROR_DIALOG")
        // The failed video ID is stored on the activity after showing; FullscreenVideoActivity
        // keeps it in pendingVideoId until OK or retry clears it.
        if (activity is PlaylistDetailActivity) {
            activity.failedDownloadVideoItem = videoId
        } else if (activity is ThemeDetailActivity) {
            activity.failedDownloadVideoItem = videoId
        } else if (activity is MyMoviesActivity) {
            activity.setFailedDownloadVideoItem(videoId)
        } else if (activity is FullscreenVideoActivity) {
            activity.pendingVideoId = videoId
        }

        return dialog
    }

    /**
     * Calling this creates the folder and its .nomedia file through getDownloadFolder if they are
     * missing.
     */
    fun getVideoFilePath(videoId: String): String = "${getDownloadFolder().absolutePath}/$videoId.mp4"

    private fun getDownloadDirectoryName(): String = Environment.DIRECTORY_DOWNLOADS

    /**
     * Falls back to a relative "MediaApp" path if getExternalFilesDir returns null; mkdirs has no
     * effect when the folder already exists.
     */
    private fun getDownloadFolder(): File {
        val externalFilesDir = appContext.getExternalFilesDir(getDownloadDirectoryName())
        val legoFolder = File(externalFilesDir, "MediaApp")
        legoFolder.mkdirs()

        // An empty .nomedia file keeps media scanners from indexing the downloaded videos; it is
        // written only once.
        val noMedia = File(legoFolder, ".nomedia")
        if (!noMedia.exists()) {
            noMedia.writeText("")
        }

        return legoFolder
    }

    // update video isDownloaded property in database
    private fun setVideoDownloaded(videoItem: VideoItem, isDownloaded: Boolean) {
        // The item is changed in memory first, so callers holding it see the new state before the
        // database write finishes.
        videoItem.downloaded = isDownloaded
        // Stored as whole seconds; example: 5,500 ms gives 5. Clearing the download sets it to 0.
        videoItem.downloadedTime = if (isDownloaded) (System.currentTimeMillis() / DateUtils.SECOND_IN_MILLIS).toInt() else 0

        // The insert runs on a new thread and is not awaited; writes for the same item may finish
        // in any order.
        thread(start = true) {
            videoDao.insertVideo(videoItem)
        }
    }

    /**
     * Moves downloads from the public "MediaApp" folder into the app's own folder, only when the
     * old one exists and can be read and written.
     */
    fun migrateOldFolder() {
        val oldFolderLocation = Environment.getExternalStoragePublicDirectory("MediaApp")

        // move old folder if it's there
        if (oldFolderLocation.exists() && oldFolderLocation.canRead() && oldFolderLocation.canWrite()) {
            val newFolderLocation = getDownloadFolder()
            // Copying must finish before the old folder is deleted; overwrite replaces files of
            // the same name already in the new folder.
            oldFolderLocation.copyRecursively(newFolderLocation, overwrite = true)
            oldFolderLocation.deleteRecursively()
        }
    }

    /**
     * The first call fetches the system service; later calls reuse the same instance.
     */
    private fun getDownloadManager(): DownloadManager {
        return downloadManagerLazy.value
    }

    /**
     * Adapts the Kotlin callback to the Rx Consumer interface that subscribe expects for results.
     */
    private class ResultCallbackConsumer(private val callback: (GeoblockResponse) -> Unit) : Consumer<GeoblockResponse> {
        override fun accept(geoblockResponse: GeoblockResponse) {
            callback.invoke(geoblockResponse)
        }
    }

    /**
     * OK handler for the geoblock dialog; clears pendingDownloadId so the fullscreen activity no
     * longer holds the blocked video.
     */
    private class GeoblockCloseListener(private val dialog: CustomDialog, private val activity: DaggerAppCompatActivity) : View.OnClickListener {
        override fun onClick(v: View) {
            dialog.dismiss()
            if (activity is FullscreenVideoActivity) {
                activity.pendingDownloadId = null
            }
        }
    }

    /**
     * OK handler for the download error dialog; clears pendingVideoId for the fullscreen activity.
     */
    private class GeoblockDismissListener(private val dialog: CustomDialog, private val activity: DaggerAppCompatActivity) : View.OnClickListener {
        override fun onClick(v: View) {
            dialog.dismiss()
            if (activity is FullscreenVideoActivity) {
                activity.pendingVideoId = null
            }
        }
    }

    companion object {
        /**
         * Shared by all instances; the set is mutated in place by the helpers below, so
         * subscribers receive only the initial empty set unless a new value is pushed elsewhere.
         */
        val videoIdsSubject: BehaviorSubject<LinkedHashSet<String>> = BehaviorSubject.createDefault(LinkedHashSet<String>())

        /**
         * Adds a video to the internal list of VideoIds.
         */
        fun addVideoId(videoId: String) {
            // The containsVideoId check keeps insertion order stable; the set would ignore a
            // duplicate anyway.
            videoIdsSubject.value?.let {
                if (!containsVideoId(videoId)) {
                    it.add(videoId)
                }
            }
        }

        /**
         * Removing an ID that is absent does nothing.
         */
        fun removeVideoId(videoId: String) {
            videoIdsSubject.value?.remove(videoId)
        }

        /**
         * Checks if a video is in the list of VideoIds.
         */
        fun containsVideoId(videoId: String) = videoIdsSubject.value?.any { videoId == it } == true

        /**
         * Sets downloaded to true for each video whose invariantId is in the shared set but never
         * resets it to false, and returns the same list it was given.
         */
        fun markVideosDownloaded(videos: MutableList<VideoItem>): MutableList<VideoItem> {
            for (index in videos.indices) {
                val video = videos[index]
                val videoId = video.invariantId.toString()

                if (containsVideoId(videoId)) {
                    video.downloaded = true
                }
            }
            return videos
        }

        /**
         * Single-item form of markVideosDownloaded; returns the same instance, changed in place
         * when its ID is in the set.
         */
        fun markVideoDownloaded(video: VideoItem): VideoItem {
            val videoId = video.invariantId.toString()

            if (containsVideoId(videoId)) {
                video.downloaded = true
            }
            return video
        }
    }

}
