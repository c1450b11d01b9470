/*
 * Shows the signed-in user's friends as a selectable list and shares the video named by the intent
 * extra with whichever friend is tapped. onCreate builds a FriendsViewModel from the repositories,
 * the adapter and the access token, binds it, and sends row clicks to its shareVideo. The share
 * confirmation dialog survives recreation through a saved-state flag plus the name kept in the
 * companion shareUserName. The error view's retry goes back to the view model, and its downloads
 * button opens DownloadsActivity. Friend loading starts at the end of onCreate, and the view
 * model's subscriptions are cleared in onDestroy.
 */
package com.alnolin.legotv.mobile.feature.friends

import android.os.Bundle
import android.util.Log
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import com.alnolin.legotv.R
import com.alnolin.legotv.mobile.FriendsListBindingBase
import com.alnolin.legotv.mobile.feature.downloads.DownloadsActivity
import com.alnolin.legotv.mobile.feature.shared.BindingAdapter
import com.alnolin.legotv.mobile.feature.shared.LegoIdBaseActivity
import com.alnolin.legotv.mobile.feature.shared.decoration.SpacingItemDecoration
import com.alnolin.legotv.mobile.account.AccountState
import com.alnolin.legotv.mobile.account.getLegoIdAccessToken
import com.alnolin.legotv.mobile.account.getLegoIdUserLiveData
import com.alnolin.legotv.mobile.storage.friends.FriendRepository
import com.alnolin.legotv.mobile.storage.playlist2.PlaylistApi
import com.alnolin.legotv.mobile.storage.video.VideoRepository
import com.alnolin.legotv.mobile.util.intentFor
import com.alnolin.sdk.analytics.Analytics
import io.reactivex.disposables.CompositeDisposable

class FriendsListActivity : LegoIdBaseActivity() {
    /**
     * These four fields must be assigned before onCreate builds the view model; reading one that
     * is unassigned throws UninitializedPropertyAccessException.
     */
    lateinit var videoRepository: VideoRepository
    lateinit var friendsRepository: FriendRepository
    lateinit var sharingRepository: PlaylistApi
    lateinit var legoTracking: Analytics

    private lateinit var binding: FriendsListBindingBase
    private lateinit var viewModel: FriendsViewModel
    private lateinit var friendsListAdapter: FriendsListAdapter
    private lateinit var videoId: String
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_friends_list)

        friendsListAdapter = FriendsListAdapter()
        friendsListAdapter.selectionMode.set(true)
        // A null token is passed through as is, and the view model then skips loading friends and
        // skips the upload step of sharing.
        val accessToken = getLegoIdAccessToken()
        viewModel = FriendsViewModel(friendsRepository, sharingRepository, videoRepository, friendsListAdapter, accessToken, this, legoTracking)
        binding.setViewModel(viewModel)

        // The extra is required: if it is missing, the !! throws and onCreate fails. It must also
        // be UUID text, since shareVideo parses it with UUID.fromString.
        videoId = intent.getStringExtra("com.alnolin.legotv.EXTRA_VIDEO_ID")!!
        val viewRecycler = binding.friendsList
        setupRecycler(viewRecycler, viewModel.adapter, LinearLayoutManager(this,
                OrientationHelper.VERTICAL, false),
                SpacingItemDecoration(this, R.dimen.theme_recycler_item_padding),
                { position ->
                    val friend = viewModel.adapter.getItem(position)
                    // Reading userId casts the current user value to AccountState, so a
                    // signed-in user is required when a friend is tapped.
                    Log.d("LEGOID", "sharing video $videoId from user ${(getLegoIdUserLiveData().value as AccountState).userId} with user ${friend.id}")
                    // The row's id picks the friend to share with, and its title becomes the name
                    // shown in the confirmation dialog.
                    viewModel.shareVideo(videoId, friend.id, friend.title)
                }
        )

        // The flag is set only by onSaveInstanceState when the share dialog was showing. The
        // restored dialog is dismissed and a new one is shown through this activity's view model,
        // using the name kept in shareUserName.
        if (savedInstanceState?.containsKey("SHOW_FRIENDS_LIST_SHARE_DIALOG") == true) {
            dismissRestoredDialog("FRIENDS_LIST_SHARE_DIALOG")
            viewModel.showShareDialog(shareUserName)
        }

        binding.errorView.setOnRetryClicked { viewModel.retry() }
        binding.errorView.setOnDownloadsClicked { startActivity(intentFor(DownloadsActivity::class)) }
        // The fetch starts last, after the binding, adapter listener and error callbacks are in
        // place.
        viewModel.loadFriends()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The lookup uses the same tag that showShareDialog passes, so only the share dialog is
        // tracked; the empty-friends dialog is not restored.
        if (supportFragmentManager.findFragmentByTag("FRIENDS_LIST_SHARE_DIALOG") != null) {
            outState.putBoolean("SHOW_FRIENDS_LIST_SHARE_DIALOG", true)
        }
    }

    /**
     * The adapter is not attached to the view here; only the layout manager, the optional
     * decoration and the item click listener are set.
     */
    private fun setupRecycler(view: RecyclerView, adapter: BindingAdapter<*>, manager: LinearLayoutManager, decorator: RecyclerView.ItemDecoration?, listener: (Int) -> Unit) {
        view.layoutManager = manager
        decorator?.let { view.addItemDecoration(it) }
        adapter.setItemClickListener(listener)
    }

    override fun onPause() {
        disposables.clear()
        super.onPause()
    }

    override fun onDestroy() {
        // The view model's friend fetch is cleared only here, not in onPause, so it keeps running
        // while the activity is paused.
        viewModel.clearDisposables()
        super.onDestroy()
    }

    companion object {
        /**
         * Holds the last name passed to showShareDialog, so that a recreated activity can rebuild
         * the dialog. It lives as long as the process and is not part of the saved Bundle.
         */
        var shareUserName = ""
    }
}
