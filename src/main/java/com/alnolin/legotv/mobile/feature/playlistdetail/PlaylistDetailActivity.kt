/*
 * Shows one playlist's videos in a paged grid, hands taps to a fullscreen player and keeps
 * download rows in step with the system download manager. onCreate builds the adapter and
 * PlaylistDetailViewModel, starts the first load, adds scroll paging and click handlers, and
 * registers a download-complete receiver that onDestroy unregisters. onSaveInstanceState records
 * which dialogs are open by fragment tag, and onCreate shows them again from those keys. onResume
 * tracks the screen, refreshes download state after a tapped video, and subscribes again to
 * MyMoviesManager's first-movie event. The playlist id, title and header colour travel as intent
 * extras written by createIntent.
 */
package com.alnolin.legotv.mobile.feature.playlistdetail

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableBoolean
import androidx.recyclerview.widget.RecyclerView
import com.alnolin.legotv.R
import com.alnolin.legotv.mobile.LEGOTVApplication
import com.alnolin.legotv.mobile.PlaylistDetailBinding
import com.alnolin.legotv.mobile.account.isLoggedIntoLegoId
import com.alnolin.legotv.mobile.feature.downloads.DownloadsActivity
import com.alnolin.legotv.mobile.feature.downloads.DownloadsManager
import com.alnolin.legotv.mobile.feature.fullscreen.FullscreenVideoActivity
import com.alnolin.legotv.mobile.feature.mymovies.MyMoviesActivity
import com.alnolin.legotv.mobile.feature.mymovies.MyMoviesManager
import com.alnolin.legotv.mobile.feature.shared.FancyGridLayoutManager
import com.alnolin.legotv.mobile.feature.shared.ImageResizer
import com.alnolin.legotv.mobile.feature.shared.LegoIdBaseActivity
import com.alnolin.legotv.mobile.feature.shared.videolist.RelatedVideoAdapter
import com.alnolin.legotv.mobile.storage.playlist.PlaylistRepository
import com.alnolin.legotv.mobile.storage.video.VideoItem
import com.alnolin.legotv.mobile.storage.video.VideoRepository
import com.alnolin.legotv.mobile.util.DebugLog
import com.alnolin.legotv.mobile.util.ScreenUtils
import com.alnolin.legotv.mobile.util.intentFor
import com.alnolin.legotv.mobile.util.isNetworkAvailable
import com.alnolin.sdk.analytics.Analytics
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.UUID

class PlaylistDetailActivity : LegoIdBaseActivity() {

    /**
     * Set only when a video is tapped; onResume checks isInitialized so the download refresh and
     * delayed reload run only after the user has opened a video from this screen.
     */
    private lateinit var onClickedVideoItem: VideoItem
    lateinit var viewModel: PlaylistDetailViewModel
    lateinit var videoRepository: VideoRepository
    lateinit var playlistRepository: PlaylistRepository
    lateinit var myMoviesManager: MyMoviesManager
    lateinit var downloadsManager: DownloadsManager
    lateinit var imageResizer: ImageResizer
    lateinit var legoTracking : Analytics
    lateinit var adapterFullScreen: RelatedVideoAdapter
    /**
     * Written to the bundle under SHOW_DOWNLOAD_ERROR_DIALOG while the download error dialog is
     * showing, then parsed with UUID.fromString in onCreate, so it must hold a UUID string.
     */
    lateinit var failedDownloadVideoItem: String
    /**
     * Saved as the geoblock dialog's text under SHOW_DOWNLOAD_GEOBLOCK_DIALOG and passed back to
     * showGeoblockDialog on restore.
     */
    lateinit var geoblockedDownloadVideoItem: String
    private lateinit var binding: PlaylistDetailBinding
    private lateinit var videoAdapter: RelatedVideoAdapter
    val layoutConfigured = ObservableBoolean(false)
    /**
     * Error callback for the video lookup that restores the download error dialog; it logs the
     * failure under this class's simple name.
     */
    private object ErrorLogger : Consumer<Throwable> {

        override fun accept(e: Throwable) {
            Log.e(PlaylistDetailActivity::class.java.simpleName, e.message, e)
        }
    }

    companion object {

        /**
         * The extra must be present: when it is missing, the cast to a non-null UUID throws.
         */
        private fun readPlaylistId(intent: Intent): UUID {
            return intent.getSerializableExtra("com.alnolin.legotv.EXTRA_PLAYLIST_ID") as UUID
        }

        private fun readPlaylistTitle(intent: Intent): String? {
            return intent.getStringExtra("com.alnolin.legotv.EXTRA_PLAYLIST_TITLE")
        }

        /**
         * createIntent stores an Int, which comes back boxed through getSerializableExtra; a
         * missing extra makes the non-null cast throw.
         */
        private fun readColorInt(intent: Intent): Int {
            return intent.getSerializableExtra("com.alnolin.legotv.EXTRA_COLOR_INT") as Int
        }


        /**
         * The extra keys must match the three read helpers above, which every later lookup of the
         * id, title and colour goes through.
         */
        fun createIntent(
                context: Context,
                playlistId: UUID,
                playlistTitle: String,
                bkgCulorint : Int): Intent {
            return context.intentFor(PlaylistDetailActivity::class)
                    .putExtra("com.alnolin.legotv.EXTRA_PLAYLIST_ID", playlistId)
                    .putExtra("com.alnolin.legotv.EXTRA_PLAYLIST_TITLE", playlistTitle)
                    .putExtra("com.alnolin.legotv.EXTRA_COLOR_INT", bkgCulorint)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_playlist_detail)

        // Built before the view model because the view model receives it; the receiver and
        // onResume also update this same instance.
        videoAdapter = RelatedVideoAdapter(this, downloadsManager, myMoviesManager, imageResizer)

        viewModel = PlaylistDetailViewModel(
                playlistRepository,
                videoRepository,
                videoAdapter,
                imageResizer,
                this
        )

        binding.setViewModel(viewModel)
        // With no item animator, the frequent notifyDataSetChanged calls in onResume and onPause
        // redraw rows without change animations.
        binding.recyclerView.itemAnimator = null

        // Stays registered for the whole lifetime of the activity, including while it is paused,
        // until onDestroy unregisters it.
        registerReceiver(downloadReceiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))


        // Each key is written by onSaveInstanceState only when the matching dialog fragment
        // existed. dismissRestoredDialog gets the fragment tag before the dialog is shown again;
        // for the download dialogs the saved key and the tag differ.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("FIRST_VIDEO_ADDED_PLAYLIST")) {
                dismissRestoredDialog("FIRST_VIDEO_ADDED_PLAYLIST")
                showMovieDialog("FIRST_VIDEO_ADDED_PLAYLIST")
            }
            if (savedInstanceState.containsKey("FIRST_VIDEO_ADDED_BOOLEAN")) {
                // onSaveInstanceState always writes this key, so any restore brings back the
                // flag's previous value.
                bindingState.set(savedInstanceState.getBoolean("FIRST_VIDEO_ADDED_BOOLEAN"))
            }
            if (savedInstanceState.containsKey("MY_MOVIES_LOGGED_OUT")) {
                dismissRestoredDialog("MY_MOVIES_LOGGED_OUT")
                createLoginDialog()
            }
            if (savedInstanceState.containsKey("SHOW_DOWNLOAD_ERROR_DIALOG")) {
                dismissRestoredDialog("TAG_DOWNLOAD_ERROR_DIALOG")
                // The saved value is a video id; the video is fetched on the background executor,
                // and the dialog is built on the main thread. Lookup failures go to ErrorLogger.
                val uuid = UUID.fromString(savedInstanceState.getString("SHOW_DOWNLOAD_ERROR_DIALOG"))
                videoRepository.getVideo(uuid)
                        .subscribeOn(Schedulers.from(LEGOTVApplication.backgroundExecutor))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(Consumer { videoItem ->
                            downloadsManager.showDownloadErrorDialog(videoItem, this, videoAdapter)
                        }, ErrorLogger)
            }
            if (savedInstanceState.containsKey("SHOW_DOWNLOAD_GEOBLOCK_DIALOG")) {
                dismissRestoredDialog("TAG_DOWNLOAD_GEOBLOCK_DIALOG")
                // Falls back to an empty title if the saved value is absent.
                val title = savedInstanceState.getString("SHOW_DOWNLOAD_GEOBLOCK_DIALOG", "")
                downloadsManager.showGeoblockDialog(title, this)
            }

        }

        // Without a network, the playlist is not requested and only the error flag is set.
        if (isNetworkAvailable(this)) {
            viewModel.loadPlaylist(readPlaylistId(intent))
        } else {
            viewModel.errorVisible.set(true)
        }
        // The header colour is applied whether or not the playlist could be requested.
        viewModel.headerColor.set(readColorInt(intent))




        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Paging is checked only on downward scrolls.
                if (dy > 0) {
                    val flm: FancyGridLayoutManager = recyclerView.layoutManager as FancyGridLayoutManager
                    val visibleChildCount = flm.findLastVisiblePosition(0)
                    // For example, with 40 items and position 30 as the last visible one, 40 - 30
                    // = 10 is below 12, so the next page is requested. The loading flag stops a
                    // second request while one is in progress.
                    val total = viewModel.playlistVideoAdapter.itemCount
                    // load the next page when fewer than 12 items remain below the visible ones
                    if ((total - visibleChildCount) < 12 &&
                            !viewModel.loading.get()
                    ) {
                        viewModel.loadOtherIfNeeded(readPlaylistId(intent))
                    }
                }
            }
        })

        adapterFullScreen = viewModel.playlistVideoAdapter

        // The tapped item is remembered for onResume, and the player gets the playlist id, title
        // and colour together with the PLAYLIST origin.
        adapterFullScreen.onItemClick = { videoItem: VideoItem ->
            setVideoItem(videoItem)
            onClickedVideoItem = videoItem
            startActivity(FullscreenVideoActivity.createIntent(
                    this,
                    videoItem.invariantId,
                    videoItem.title,
                    videoItem.description,
                    readColorInt(intent),
                    FullscreenVideoActivity.VideoSource.DEFAULT,
                    FullscreenVideoActivity.VideoOrigin.PLAYLIST,
                    readPlaylistId(intent),
                    viewModel.playlistTitle.get(),
                    null,
                    videoItem
            ))
        }
        // Scrolls the list up by one carousel height.
        adapterFullScreen.onHeaderClick = {
            binding.recyclerView.smoothScrollBy(0, -(resources.getDimensionPixelSize(R.dimen.carousel_height)))
        }
        // Offline, the retry shows the loading state for 500 ms on a separate thread and then
        // shows the error view again, without any request.
        binding.errorView.setOnRetryClicked {
            if (isNetworkAvailable(this@PlaylistDetailActivity)) {
                viewModel.reload(readPlaylistId(intent))
            } else {
                viewModel.errorVisible.set(false)
                viewModel.loading.set(true)
                val thread = Thread {
                    SystemClock.sleep(500)
                    viewModel.errorVisible.set(true)
                    viewModel.loading.set(false)
                }
                thread.start()
            }
        }
        binding.errorView.setOnDownloadsClicked {
            startActivity(intentFor(DownloadsActivity::class))
        }
        // The FAB view can be absent from the layout, so a null may be passed.
        bindFab(binding.userFab?.fab)
    }


    /**
     * Dialog state is kept by checking which tagged fragments are currently attached; onCreate
     * reads each key back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (supportFragmentManager.findFragmentByTag("FIRST_VIDEO_ADDED_PLAYLIST") != null) {
            outState.putBoolean("FIRST_VIDEO_ADDED_PLAYLIST", true)
        }
        if (supportFragmentManager.findFragmentByTag("MY_MOVIES_LOGGED_OUT") != null) {
            outState.putBoolean("MY_MOVIES_LOGGED_OUT", true)
        }
        if (supportFragmentManager.findFragmentByTag("TAG_DOWNLOAD_ERROR_DIALOG") != null) {
            outState.putString("SHOW_DOWNLOAD_ERROR_DIALOG", failedDownloadVideoItem)
        }
        if (supportFragmentManager.findFragmentByTag("TAG_DOWNLOAD_GEOBLOCK_DIALOG") != null) {
            outState.putString("SHOW_DOWNLOAD_GEOBLOCK_DIALOG", geoblockedDownloadVideoItem)
        }
        outState.putBoolean("FIRST_VIDEO_ADDED_BOOLEAN", bindingState.get())
    }

    override fun onResume() {
        super.onResume()
        // The title comes from the intent and may be null if the extra is absent.
        legoTracking.navigationTracker.trackScreen(getString(R.string.track_playlist, readPlaylistTitle(intent)))
        if (::onClickedVideoItem.isInitialized) {
            // A download that is still running gets its progress polling and row restarted before
            // the whole list is redrawn.
            if (downloadsManager.isDownloading(onClickedVideoItem)) {
                videoAdapter.startProgressPolling(onClickedVideoItem)
                videoAdapter.updateDownload(onClickedVideoItem)
            }
            videoAdapter.notifyDataSetChanged()
            videoAdapter.cancelDownloads()
            // The playlist is loaded again after 800 ms on a separate thread.
            val thread = Thread {
                SystemClock.sleep(800)
                viewModel.loadPlaylist(readPlaylistId(intent))
            }
            thread.start()
        }

        // The flag can be set on restore or on rotation. When it is set and the user is logged in,
        // My Movies opens in its first-movie mode.
        if (bindingState.get() && isLoggedIntoLegoId()) {
            startActivity(intentFor(MyMoviesActivity::class).putExtra("com.alnolin.legotv.IS_FIRST_MOVIE_ADDED", true))
        }

        // On an unchanged orientation the flag is cleared. After a rotation only the new
        // orientation is stored, so the flag survives that one resume.
        if (orientation == resources.configuration.orientation) {
            bindingState.set(false)
        } else {
            orientation = resources.configuration.orientation
        }

        // dispose and createFirstMovieAdded run before each new subscription. Every emission shows
        // the first-movie dialog, whatever the Boolean value.
        myMoviesManager.dispose()
        myMoviesManager.createFirstMovieAdded()
        myMoviesManager.firstMovieAdded
                .subscribeOn(Schedulers.from(LEGOTVApplication.backgroundExecutor))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<Boolean> {
                    showMovieDialog("FIRST_VIDEO_ADDED_PLAYLIST")
                })

        if (::adapterFullScreen.isInitialized) {
            adapterFullScreen.notifyDataSetChanged()
        }
        binding.recyclerView.adapter?.notifyDataSetChanged()

    }

    override fun onPause() {
        super.onPause()
        binding.recyclerView.adapter?.notifyDataSetChanged()
    }

    /**
     * On a phone with no promoted items, the top space is top_image_no_carousel_height; in every
     * other case it is top_phone_carousel_height. The three conditions are passed as lambdas, so
     * they read the adapter's promoted and related items when they are called, not when the
     * manager is built.
     */
    fun configureLayoutManager() {
        binding.recyclerView.layoutManager = FancyGridLayoutManager(1.3333334f,
                if (viewModel.playlistVideoAdapter.promotedItems == null && ScreenUtils.isPhone(this)) {
                    DebugLog.log("Top carousel este ${viewModel.playlistVideoAdapter.promotedItems != null}")
                    resources.getDimensionPixelSize(R.dimen.top_image_no_carousel_height)
                } else {
                    DebugLog.log("Top carousel este ${viewModel.playlistVideoAdapter.promotedItems != null}")
                    resources.getDimensionPixelSize(R.dimen.top_phone_carousel_height)
                },
                resources.getDimensionPixelSize(R.dimen.carousel_height),
                {viewModel.playlistVideoAdapter.promotedItems == null && ScreenUtils.isPhone(this)
                },
                {viewModel.playlistVideoAdapter.promotedItems != null},
                {viewModel.playlistVideoAdapter.relatedItems != null},
                this)
    }

    /**
     * Download ids that downloadsManager does not know are ignored. A finished download updates
     * its row only when onDownloadFinished returns a non-null item, and the success flag is passed
     * along.
     */
    private val downloadReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val extras = intent.extras
            if (extras != null) {
                val downloadId = extras.getLong(DownloadManager.EXTRA_DOWNLOAD_ID)
                if (downloadsManager.hasDownloadId(downloadId)) {
                    DebugLog.log("playlist detail download ID $downloadId")
                    val isDownloadSuccess = downloadsManager.isDownloadComplete(downloadId)
                    downloadsManager.onDownloadFinished(downloadId, isDownloadSuccess)?.let {
                        videoAdapter.updateDownloadStatus(it, false, isDownloadSuccess)
                    }
                }
            }
        }
    }

    /**
     * The view model and progress updates are stopped and the receiver from onCreate is
     * unregistered before the superclass tears down the activity.
     */
    override fun onDestroy() {
        viewModel.dispose()
        videoAdapter.stopDownloadProgress()
        unregisterReceiver(downloadReceiver)
        super.onDestroy()
    }
}
