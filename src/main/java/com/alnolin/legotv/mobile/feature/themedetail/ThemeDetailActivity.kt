/*
 * Shows one theme's videos in a grid. onCreate builds a RelatedVideoAdapter, hands it to a
 * ThemeDetailViewModel that is bound to the layout, and then loads the theme whose UUID arrived
 * through createIntent's extras, or shows the error view when there is no network. Scrolling down
 * near the end of the list asks the view model for more videos. Tapping a video opens fullscreen
 * playback and sets flags that onResume reads to resume download progress and reload the theme.
 * Open dialogs are recorded in onSaveInstanceState under keys that onCreate reads back to show
 * them again, and a broadcast receiver passes finished system downloads to the adapter.
 */
package com.alnolin.legotv.mobile.feature.themedetail

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.alnolin.legotv.R
import com.alnolin.legotv.mobile.AbstractThemeDetailBinding
import com.alnolin.legotv.mobile.LEGOTVApplication
import com.alnolin.legotv.mobile.account.isLoggedIntoLegoId
import com.alnolin.legotv.mobile.account.getLegoIdAccessToken
import com.alnolin.legotv.mobile.feature.downloads.DownloadsActivity
import com.alnolin.legotv.mobile.feature.downloads.DownloadsManager
import com.alnolin.legotv.mobile.feature.fullscreen.FullscreenVideoActivity
import com.alnolin.legotv.mobile.feature.mymovies.MyMoviesActivity
import com.alnolin.legotv.mobile.feature.mymovies.MyMoviesManager
import com.alnolin.legotv.mobile.feature.shared.FancyGridLayoutManager
import com.alnolin.legotv.mobile.feature.shared.ImageResizer
import com.alnolin.legotv.mobile.feature.shared.LegoIdBaseActivity
import com.alnolin.legotv.mobile.feature.shared.videolist.RelatedVideoAdapter
import com.alnolin.legotv.mobile.storage.theme.ThemeRepository
import com.alnolin.legotv.mobile.storage.video.VideoItem
import com.alnolin.legotv.mobile.storage.video.VideoRepository
import com.alnolin.legotv.mobile.util.DebugLog
import com.alnolin.legotv.mobile.util.ScreenUtils
import com.alnolin.legotv.mobile.util.intentFor
import com.alnolin.legotv.mobile.util.isNetworkAvailable
import com.alnolin.sdk.analytics.Analytics
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.UUID
import javax.inject.Inject

class ThemeDetailActivity : LegoIdBaseActivity() {

    companion object {
        /**
         * The two extra keys must match the ones readThemeId and readThemeName read back.
         */
        fun createIntent(context: Context, themeId: UUID, themeName: String): Intent =
            context.intentFor(ThemeDetailActivity::class)
                .putExtra("com.alnolin.legotv.EXTRA_THEME_ID", themeId)
                .putExtra("com.alnolin.legotv.EXTRA_THEME_NAME", themeName)

        /**
         * The cast throws if the theme id extra is missing or is not a UUID, so the activity has
         * to be started with createIntent's intent; readThemeName returns null when its extra is
         * absent.
         */
        private fun readThemeId(intent: Intent): UUID = intent.getSerializableExtra("com.alnolin.legotv.EXTRA_THEME_ID") as UUID
        private fun readThemeName(intent: Intent): String? = intent.getStringExtra("com.alnolin.legotv.EXTRA_THEME_NAME")
    }

    /**
     * Assigned in onCreate rather than injected, because it needs the adapter built there.
     */
    lateinit var viewModel: ThemeDetailViewModel
    @Inject lateinit var videoRepository: VideoRepository
    @Inject lateinit var themeRepository: ThemeRepository
    @Inject lateinit var downloadsManager: DownloadsManager
    @Inject lateinit var myMoviesManager: MyMoviesManager
    @Inject lateinit var imageResizer: ImageResizer
    @Inject lateinit var legoTracking : Analytics


    private lateinit var binding: AbstractThemeDetailBinding
    private lateinit var videoAdapter: RelatedVideoAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_theme_detail)

        // The adapter must exist before the view model, which takes it as a constructor argument.
        videoAdapter = RelatedVideoAdapter(this, downloadsManager, myMoviesManager, imageResizer)
        viewModel = ThemeDetailViewModel(themeRepository, videoRepository, videoAdapter, imageResizer)
        binding.setViewModel(viewModel)

        // With no item animator, the many notifyDataSetChanged calls in this class redraw items
        // without change animations.
        binding.recyclerView.itemAnimator = null

        // Registered here and unregistered in onDestroy; unregisterReceiver throws if the receiver
        // was never registered, so the two calls must stay paired.
        registerReceiver(downloadCompleteReceiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))

        // Each key below exists only if onSaveInstanceState found that dialog showing; the
        // restored fragment is dismissed first and a fresh dialog is shown in its place.
        savedInstanceState?.let {
            if (it.containsKey("FIRST_VIDEO_ADDED")) {
                dismissRestoredDialog("FIRST_VIDEO_ADDED")
                showMovieDialog("FIRST_VIDEO_ADDED")
            }

            if (it.containsKey("MY_MOVIES_LOGGED_OUT")) {
                dismissRestoredDialog("MY_MOVIES_LOGGED_OUT")
                createLoginDialog()
            }

            if (it.containsKey("FIRST_VIDEO_ADDED_BOOLEAN")) {
                // Restores the first-movie flag shared through LegoIdBaseActivity's companion,
                // which onSaveInstanceState always writes.
                with(LegoIdBaseActivity) {
                    bindingState.set(it.getBoolean("FIRST_VIDEO_ADDED_BOOLEAN"))
                }
            }

            if (it.containsKey("SHOW_DOWNLOAD_ERROR_DIALOG")) {
                dismissRestoredDialog("TAG_DOWNLOAD_ERROR_DIALOG")
                // The saved string is a video id that is looked up on the background executor;
                // UUID.fromString throws on a malformed id before the Rx chain starts.
                videoRepository.getVideo(UUID.fromString(it.getString("SHOW_DOWNLOAD_ERROR_DIALOG")))
                    .subscribeOn(Schedulers.from(LEGOTVApplication.backgroundExecutor))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ video ->
                        if (!supportFragmentManager.isStateSaved) {
                            downloadsManager.showDownloadErrorDialog(video, this@ThemeDetailActivity, videoAdapter)
                        }
                    }, { error ->
                        Log.e(ThemeDetailActivity::class.java.simpleName, error.message, error)
                    })
            }

            if (it.containsKey("SHOW_DOWNLOAD_GEOBLOCK_DIALOG")) {
                dismissRestoredDialog("TAG_DOWNLOAD_GEOBLOCK_DIALOG")
                val videoId = it.getString("SHOW_DOWNLOAD_GEOBLOCK_DIALOG", "")
                downloadsManager.showGeoblockDialog(videoId, this@ThemeDetailActivity)
            }
        }

        binding.recyclerView.layoutManager = FancyGridLayoutManager(1.3333334f,
            resources.getDimensionPixelSize(R.dimen.playlist_header_image_height),
            resources.getDimensionPixelSize(R.dimen.carousel_height),
            { ScreenUtils.isPhone(this) },
            { false },
            { viewModel.themeVideoAdapter.relatedItems != null },
            this)
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (dy > 0) {
                    // Example: with 40 items and the last visible position at 30, columnsAway is
                    // 10, which is below 12, so a load starts; the loadingVisible check stops each
                    // scroll event from starting another load while one is running.
                    val columnsAway = viewModel.themeVideoAdapter.itemCount - (recyclerView.layoutManager as FancyGridLayoutManager).findLastVisiblePosition(0)
                    if (columnsAway < 12 && !viewModel.loadingVisible.get()) {
                        viewModel.loadOtherVideosIfNeeded(readThemeId(intent))
                    }
                }
            }
        })

        adapterFullScreen = viewModel.themeVideoAdapter
        // Remembers the tapped video and sets returningFromPlayback so that the next onResume
        // handles its download state.
        adapterFullScreen.onItemClick = { video ->
            setVideoItem(video)
            onClickedVideoItem = video
            returningFromPlayback = true
            DebugLog.log("theme detail onVideoClicked ${video.invariantId}")
            startActivity(FullscreenVideoActivity.createIntent(this,
                    videoId = video.invariantId,
                    videoName = video.title,
                    videoDescription = video.description,
                    playbackBarColor = android.R.color.transparent,
                    videoSource = FullscreenVideoActivity.VideoSource.DEFAULT,
                    videoOrigin = FullscreenVideoActivity.VideoOrigin.THEME,
                    listId = readThemeId(intent),
                    listName = viewModel.title.get(),
                    headerTitle = viewModel.headerLogo.get()?.uri.toString(),
                    videoItem = video))
        }

        // When offline, briefly switches from the error view to the loading view for 500 ms on a
        // background thread, so a retry gives visible feedback before the error returns.
        binding.errorView.setOnRetryClicked {
            when {
                isNetworkAvailable(this) -> viewModel.refreshTheme(readThemeId(intent))
                else -> {
                    viewModel.errorVisible.set(false)
                    viewModel.loadingVisible.set(true)
                    Thread(Runnable {
                        SystemClock.sleep(500)
                        viewModel.errorVisible.set(true)
                        viewModel.loadingVisible.set(false)
                    }).start()
                }
            }
        }

        binding.errorView.setOnDownloadsClicked {
            startActivity(intentFor(DownloadsActivity::class))
        }


        // The first load happens only with a network; otherwise the error view offers retry and
        // the downloads screen.
        if (isNetworkAvailable(this)) {
            viewModel.loadTheme(readThemeId(intent))
        } else {
            viewModel.errorVisible.set(true)
        }
        bindFab(binding.userFab?.fab)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        if (supportFragmentManager.findFragmentByTag("FIRST_VIDEO_ADDED") != null) {
            outState.putBoolean("FIRST_VIDEO_ADDED", true)
        }

        if (supportFragmentManager.findFragmentByTag("MY_MOVIES_LOGGED_OUT") != null) {
            outState.putBoolean("MY_MOVIES_LOGGED_OUT", true)
        }
        // lateinit fields throw when read before assignment, hence the isInitialized check; the id
        // is stored only while the error dialog fragment is present.
        supportFragmentManager.findFragmentByTag("TAG_DOWNLOAD_ERROR_DIALOG")?.let {
            if (this::failedDownloadVideoItem.isInitialized) {
                outState.putString("SHOW_DOWNLOAD_ERROR_DIALOG", failedDownloadVideoItem)
            }
        }

        supportFragmentManager.findFragmentByTag("TAG_DOWNLOAD_GEOBLOCK_DIALOG") ?. let {
            outState.putString("SHOW_DOWNLOAD_GEOBLOCK_DIALOG", geoblockedDownloadVideoItem)
        }

        // Always saved, so the shared flag survives recreation whether or not a dialog is open.
        outState.putBoolean("FIRST_VIDEO_ADDED_BOOLEAN", LegoIdBaseActivity.bindingState.get())
    }

    override fun onResume() {
        super.onResume()
        // The screen name is the track_theme string formatted with the theme name from the intent,
        // which may be null.
        legoTracking.navigationTracker.trackScreen(getString(R.string.track_theme, readThemeName(intent)))

        if (this::adapterFullScreen.isInitialized) { adapterFullScreen.notifyDataSetChanged() }

        binding.recyclerView.adapter?.notifyDataSetChanged()

        // Runs only on the first resume after a video tap, because the flag is cleared right away.
        if (::onClickedVideoItem.isInitialized && returningFromPlayback) {
            returningFromPlayback = false
            DebugLog.log("theme detail onResume ${onClickedVideoItem.invariantId}")
            // If the tapped video is still downloading, progress polling restarts for it before
            // the adapter is refreshed.
            if (downloadsManager.isDownloading(onClickedVideoItem)) {
                DebugLog.log("theme detail onResume downloading ${onClickedVideoItem.invariantId}")
                videoAdapter.startProgressPolling(onClickedVideoItem)
                videoAdapter.updateDownload(onClickedVideoItem)
            } else {
                DebugLog.log("theme detail onResume NOT downloading ${onClickedVideoItem.invariantId}")
            }
            videoAdapter.notifyDataSetChanged()
            videoAdapter.cancelDownloads()

            // reload the theme after a short delay
            Thread(Runnable {
                // The reload runs on a plain background thread, off the main thread.
                SystemClock.sleep(800)
                viewModel.loadTheme(readThemeId(intent))
            }).start()
        }

        // A set first-movie flag while logged in sends the user to My Movies with the first-movie
        // extra.
        if (LegoIdBaseActivity.bindingState.get() && isLoggedIntoLegoId()) {
            startActivity(intentFor(MyMoviesActivity::class).putExtra("com.alnolin.legotv.IS_FIRST_MOVIE_ADDED", true))
        }

        // Example: the stored orientation is portrait and the activity resumes in landscape, so
        // the values differ; the new orientation is stored and the flag is kept for the recreated
        // screen. If they match, no rotation happened and the flag is cleared.
        val isPotentiallyRotatedInMeantime = (LegoIdBaseActivity.orientation == resources.configuration.orientation)
        if (isPotentiallyRotatedInMeantime) {
            LegoIdBaseActivity.bindingState.set(false)
        } else {
            LegoIdBaseActivity.orientation = resources.configuration.orientation
        }

        myMoviesManager.createFirstMovieAdded()

        // Favorites are synced on every resume with the current LEGO ID access token.
        myMoviesManager.syncFavorites(getLegoIdAccessToken())

        // Each emission of firstMovieAdded shows the first-movie dialog; a new subscription is
        // made on every resume.
        myMoviesManager.firstMovieAdded.subscribe {
            showMovieDialog("FIRST_VIDEO_ADDED")
        }.isDisposed
    }

    override fun onDestroy() {
        // Clears the view model and stops download progress polling before unregistering the
        // receiver and calling super.
        viewModel.clear()
        binding.recyclerView.adapter?.notifyDataSetChanged()

        videoAdapter.stopDownloadProgress()

        unregisterReceiver(downloadCompleteReceiver)
        super.onDestroy()
    }

    /**
     * Holds the id string of the video whose download failed; onSaveInstanceState saves it so
     * onCreate can show the error dialog again.
     */
    lateinit var failedDownloadVideoItem: String
    lateinit var geoblockedDownloadVideoItem: String
    lateinit var adapterFullScreen: RelatedVideoAdapter
    private lateinit var onClickedVideoItem: VideoItem
    /**
     * Set when a video is tapped and cleared by the next onResume.
     */
    private var returningFromPlayback = false

    private val downloadCompleteReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Without extras there is no download id, and the broadcast is ignored.
            intent.extras?.let { extras ->
                val downloadId = extras.getLong(DownloadManager.EXTRA_DOWNLOAD_ID)
                // Completion broadcasts for downloads that downloadsManager does not know, such as
                // those started by other apps, are ignored.
                if (downloadsManager.hasDownloadId(downloadId)) {
                    DebugLog.log("theme detail download ID $downloadId")
                    val isComplete = downloadsManager.isDownloadComplete(downloadId)
                    DebugLog.log("theme detail download ID success $isComplete")
                    // onDownloadFinished returns the video id tied to the download, or null; the
                    // adapter updates the item's status only when an id comes back.
                    val videoItemId = downloadsManager.onDownloadFinished(downloadId, isComplete)
                    DebugLog.log("theme detail download ID videoId $videoItemId")
                    if (videoItemId != null) {
                        videoAdapter.updateDownloadStatus(videoItemId, false, isComplete)
                    }
                }
            }
        }
    }
}
