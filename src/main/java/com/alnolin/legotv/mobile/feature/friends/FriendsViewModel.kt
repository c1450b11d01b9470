/*
 * Backs the friends screen: it fetches the friend list, drives the loading, error and empty flags
 * that the layout binds to, and runs the share flow. Sharing chains three asynchronous calls.
 * First it looks up the video by its UUID, then it uploads a one-video playlist as JSON, and
 * finally it adds the friend to that playlist's permissions; each step starts inside the success
 * callback of the one before. Dialogs are shown through the owning activity's fragment manager,
 * with tags that the activity checks on save. Only the friend fetch is kept in disposables, which
 * retry and the activity's onDestroy clear.
 */
package com.alnolin.legotv.mobile.feature.friends

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.databinding.ObservableBoolean
import androidx.fragment.app.DialogFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import com.alnolin.legotv.R
import com.alnolin.legotv.base.extensions.plusAssign
import com.alnolin.legotv.mobile.LEGOTVApplication
import com.alnolin.legotv.mobile.playlist.UploadPlaylistResponse
import com.alnolin.legotv.mobile.feature.shared.CustomDialog
import com.alnolin.legotv.mobile.account.AccountState
import com.alnolin.legotv.mobile.account.getLegoIdUserLiveData
import com.alnolin.legotv.mobile.model.Resource
import com.alnolin.legotv.mobile.model.Status
import com.alnolin.legotv.mobile.storage.friends.FriendItem
import com.alnolin.legotv.mobile.storage.friends.FriendRepository
import com.alnolin.legotv.mobile.storage.playlist2.PlaylistApi
import com.alnolin.legotv.mobile.storage.video.VideoItem
import com.alnolin.legotv.mobile.storage.video.VideoRepository
import com.alnolin.sdk.analytics.Analytics
import org.json.JSONArray
import org.json.JSONObject
import java.util.UUID

/**
 * The activity reference supplies strings, the current user value and the fragment manager for
 * dialogs, so an instance belongs to a single activity.
 */
class FriendsViewModel (private val friendsRepository: FriendRepository,
                        private val sharingRepository: PlaylistApi,
                        private val videoRepository: VideoRepository,
                        private val friendsListAdapter: FriendsListAdapter,
                        private val accessToken: String?,
                        private val context: FriendsListActivity,
                        private val legoTracking: Analytics) {
    /**
     * Only the friend fetch is added here; the share chain's subscriptions are not tracked.
     */
    private val disposables = CompositeDisposable()

    val errorVisible = ObservableBoolean(false)
    /**
     * Starts true so the loading state shows before any result arrives; with a null token,
     * loadFriends does nothing and it stays true.
     */
    val loading = ObservableBoolean(true)
    val emptyVisible = ObservableBoolean(false)

    val adapter: FriendsListAdapter
        get() = friendsListAdapter

    /**
     * The fetch runs on the app's background executor and delivers on the main thread, so
     * updateFriends and the error handler can change the bound flags directly.
     */
    fun loadFriends() {
        if(accessToken != null) {
            val friendsListDisposable = friendsRepository.fetchFriends(accessToken)
                    .subscribeOn(Schedulers.from(LEGOTVApplication.backgroundExecutor))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ response -> updateFriends(response) }, { t ->
                        ErrorLogger.accept(t)
                        errorVisible.set(true)
                        loading.set(false)
                    })

            disposables += friendsListDisposable
        }
    }

    /**
     * ERROR shows the error view, SUCCESS fills the list or flags it empty, and any other status
     * changes nothing, so loading stays as it was.
     */
    private fun updateFriends(items: Resource<List<FriendItem>>) {
        when (items.status) {
            Status.ERROR -> {
                errorVisible.set(true)
                loading.set(false)
            }
            Status.SUCCESS -> {
                val friends = items.data
                if (friends != null && friends.isNotEmpty()) {
                    // A null or empty result leaves the adapter's current rows in place instead of
                    // clearing them.
                    friendsListAdapter.replaceItems(friends)
                }
                // The empty state needs both an empty adapter and no friends in this result. A
                // first load returning [] sets it and opens the empty dialog, while [] after an
                // earlier non-empty load keeps the old rows and leaves it false.
                emptyVisible.set(friendsListAdapter.isEmpty() && !(friends?.isNotEmpty() ?: false))

                loading.set(false)
                if (emptyVisible.get()) {
                    showEmptyFriendsDialog()
                }
            }
            else -> {}
        }
    }

    fun shareVideo(videoId: String, friendId: String, friendName: String) {
        loading.set(true)
        // Parsing throws IllegalArgumentException synchronously for text that is not a UUID,
        // before any request starts, after loading has already been set true.
        val videoDate = UUID.fromString(videoId)
        // This lookup both runs and reports on the background executor, so the upload is started
        // from a background thread; only the later two steps move to the main thread, where the
        // flags and dialog are touched.
        videoRepository.getVideoAtTime(videoDate)
                .subscribeOn(Schedulers.from(LEGOTVApplication.backgroundExecutor))
                .observeOn(Schedulers.from(LEGOTVApplication.backgroundExecutor))
                .subscribe({ video ->
                    if (accessToken != null) {

                        // With a null token the video is still fetched, but nothing is uploaded
                        // and loading stays true.
                        val playlist = videoToPlaylistJson(video)
                        sharingRepository.createPlaylistFromJson(accessToken, playlist)
                                .subscribeOn(Schedulers.from(LEGOTVApplication.backgroundExecutor))
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe({ response: UploadPlaylistResponse ->
                                    val playlistId = response.data.id
                                    // The playlist id from the upload response is the target of
                                    // the permission update that adds this one friend.
                                    sharingRepository.updatePlaylist(accessToken, playlistId, buildAddFriendsJson(friendId))
                                            .subscribeOn(Schedulers.from(LEGOTVApplication.backgroundExecutor))
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe({ response ->
                                                var filter = response.data
                                                // Each entry with action addFriends and status 200
                                                // clears loading and opens the share dialog; other
                                                // entries are ignored, so a response with no match
                                                // leaves loading set.
                                                for (permission in filter) {
                                                    if (permission.action == "addFriends" && permission.status == 200) {
                                                        loading.set(false)
                                                        showShareDialog(friendName)
                                                    }
                                                }
                                            }, {
                                                // On any failure errorVisible is set and loading is
                                                // cleared.
                                                error ->
                                                Log.e("LEGOID", "Error updating permissions!")
                                                errorVisible.set(true)
                                                loading.set(false)
                                            })
                                }, {
                                    // An upload failure ends the chain here, and the permission
                                    // step never runs.
                                    error ->
                                    Log.e("LEGOID", "Error uploading playlist!")
                                    errorVisible.set(true)
                                    loading.set(false)
                                })
                    }
        }, {
            error ->
            Log.e("LEGOID", "Error getting videos")
            errorVisible.set(true)
            loading.set(false)
        })

        // Tracking is sent as soon as the chain is subscribed, whatever its outcome, and the user
        // value is cast to AccountState, so a signed-in user is needed here as well.
        legoTracking.trackCustom(this.context.getString(R.string.track_video_share), HashMap(mapOf(Pair(this.context.getString(R.string.track_video_share_what_id), videoId), Pair(this.context.getString(R.string.track_video_share_from_id), (this.context.getLegoIdUserLiveData().value as AccountState).userId), Pair(this.context.getString(R.string.track_video_share_to_id), friendId))))
    }


    /**
     * Builds {playlistId, playlist: [video], name, description} with a single video whose fields
     * come from the VideoItem; startDate and endDate take the time values of its availability
     * bounds.
     */
    private fun videoToPlaylistJson(videoItem: VideoItem): String {
        val playlist = JSONObject()
        val videos = JSONArray()
        val videoItemJson = JSONObject()
        videoItemJson.put("title", videoItem.title)
        videoItemJson.put("coverImage", videoItem.image)
        videoItemJson.put("downloadURL", videoItem.downloadSource)
        videoItemJson.put("identifier", videoItem.invariantId)
        videoItemJson.put("description", videoItem.description)
        videoItemJson.put("duration", videoItem.length)
        videoItemJson.put("videoURL", videoItem.source)
        videoItemJson.put("startDate", videoItem.availability.availableFrom.time)
        videoItemJson.put("endDate", videoItem.availability.availableTo.time)

        // playlistId goes out empty and the name and description are fixed text; the id used next
        // is read from the upload response.
        playlist.put("playlistId", "")
        videos.put(videoItemJson)
        playlist.put("playlist", videos)
        playlist.put("name", "name")
        playlist.put("description", "description")
        return playlist.toString()
    }

    private fun buildAddFriendsJson(friendId: String): String {
        /*
        {
            "addFriends": ["thisIsMyFirstFriend"]
        }
         */
        val addFriendsJson = JSONObject()
        val addFriends = JSONArray()
        addFriends.put(friendId)
        addFriendsJson.put("addFriends", addFriends)

        return addFriendsJson.toString()
    }

    /**
     * Every one of the three buttons closes the dialog and then calls the activity's
     * onBackPressed, since with no friends there is no one to share with.
     */
    fun showEmptyFriendsDialog() {
        val customDialogBundle = Bundle()
        customDialogBundle.putInt("CUSTOM_DIALOG_TITLE", R.string.empty_friends_title)
        customDialogBundle.putString("CUSTOM_DIALOG_SUBTITLE", context.resources.getString(R.string.go_to_legolife_friends))
        customDialogBundle.putInt("CUSTOM_DIALOG_IMAGE", R.drawable.ic_gamer_guy)
        customDialogBundle.putInt("CUSTOM_LEFT_BUTTON_IMAGE", R.drawable.btn_green_arrow)
        customDialogBundle.putInt("CUSTOM_DIALOG_LEFT_BUTTON_LABEL", R.string.confirmation)

        val dialog = CustomDialog.newInstance(customDialogBundle)
        dialog.view?.findViewById<TextView>(R.id.dialog_title)?.setAllCaps(false)
        dialog.setStyle(DialogFragment.STYLE_NO_FRAME, 0)

        val dismiss = View.OnClickListener {
            dialog.dismiss()
            context.onBackPressed()
        }

        dialog.setOkButtonListener(dismiss)
        dialog.setActionButtonListener(dismiss)
        dialog.setCloseButtonListener(dismiss)

        dialog.show(context.supportFragmentManager, "NO_FRIENDS_SHARE_DIALOG")
    }

    /**
     * The tag must match the one FriendsListActivity checks in onSaveInstanceState, and
     * shareUserName is stored so that a recreated activity can show the dialog again.
     */
    fun showShareDialog(userName: String) {
        val customDialogBundle = Bundle()
        customDialogBundle.putInt("CUSTOM_DIALOG_TITLE", R.string.share_dialog_title)
        // The share_dialog_description string is formatted with userName as its only argument.
        val dialogSubtitle = String.format(context.getString(R.string.share_dialog_description), userName)
        customDialogBundle.putString("CUSTOM_DIALOG_SUBTITLE", dialogSubtitle)
        customDialogBundle.putInt("CUSTOM_DIALOG_IMAGE", R.drawable.ic_mimer)
        customDialogBundle.putInt("CUSTOM_LEFT_BUTTON_IMAGE", R.drawable.btn_green_states)
        customDialogBundle.putInt("CUSTOM_DIALOG_LEFT_BUTTON_LABEL", R.string.confirmation)

        val dialog = CustomDialog.newInstance(customDialogBundle)
        dialog.setStyle(DialogFragment.STYLE_NO_FRAME, 0)

        val dismiss = DismissClickListener(dialog)
        FriendsListActivity.shareUserName = userName
        dialog.setOkButtonListener(dismiss)
        dialog.show(context.supportFragmentManager, "FRIENDS_LIST_SHARE_DIALOG")
    }

    /**
     * Disposing first drops any fetch still in flight, so only the new one reports back; the flags
     * then reset to show loading without the error view.
     */
    fun retry() {
        clearDisposables()
        errorVisible.set(false)
        loading.set(true)
        loadFriends()
    }

    fun clearDisposables() {
        disposables.clear()
    }

    /**
     * Only closes the dialog, unlike the empty-friends listener, which also calls onBackPressed.
     */
    class DismissClickListener(private val dialog: CustomDialog) : View.OnClickListener {
        override fun onClick(v: View?) = dialog.dismiss()
    }

    /**
     * Logs fetch errors.
     */
    private object ErrorLogger : Consumer<Throwable> {
        /**
         * Logs with the class's simple name as tag; the error lambda that calls this sets the UI
         * flags.
         */
        override fun accept(t: Throwable) {
            Log.e(FriendsViewModel::class.java.simpleName, t.message, t)
        }
    }

}
