/*
 * Plays one video full screen with ExoPlayer: a portrait layout shows the video above its details,
 * related videos and action buttons, and a landscape layout shows only the video. The video
 * identity comes from intent extras or a deep link in readIntentExtras, setupPlayback resolves it
 * to a URI through the view model, and setPlaylist wraps it in a media source that is prepared on
 * the player and exposed through a MediaSession. The player is built in initPlayer and torn down
 * in releasePlayer on the lifecycle step that matches the SDK level, and the seek position is
 * carried between the two. A geoblock check gates the playback controls, a background ProgressTask
 * reports 25/50/75/100 % milestones, and a polling thread plus a broadcast receiver follow
 * downloads. Actions that need a login record what was asked for, and onLoginSuccess carries it
 * out.
 */
package com.alnolin.legotv.mobile.feature.fullscreen

import android.Manifest
import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.DownloadManager
import android.app.PictureInPictureParams
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.session.MediaSessionCompat
import android.util.Log
import android.util.Rational
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ext.mediasession.DefaultPlaybackController
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import com.google.android.exoplayer2.ext.mediasession.TimelineQueueNavigator
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.ConcatenatingMediaSource
import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.SimpleExoPlayerView
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.alnolin.legotv.R
import com.alnolin.legotv.mobile.FullscreenBinding
import com.alnolin.legotv.mobile.LEGOTVApplication
import com.alnolin.legotv.mobile.ResourceIds
import com.alnolin.legotv.mobile.account.AccountListeners
import com.alnolin.legotv.mobile.account.getLegoIdAccessToken
import com.alnolin.legotv.mobile.account.isLoggedIntoLegoId
import com.alnolin.legotv.mobile.feature.downloads.DownloadsActivity
import com.alnolin.legotv.mobile.feature.downloads.DownloadsManager
import com.alnolin.legotv.mobile.feature.friends.FriendsListActivity
import com.alnolin.legotv.mobile.feature.mymovies.MyMoviesActivity
import com.alnolin.legotv.mobile.feature.mymovies.MyMoviesManager
import com.alnolin.legotv.mobile.feature.personal.PersonalActivity
import com.alnolin.legotv.mobile.feature.shared.CustomDialog
import com.alnolin.legotv.mobile.feature.shared.ImageResizer
import com.alnolin.legotv.mobile.feature.shared.LegoIdBaseActivity
import com.alnolin.legotv.mobile.feature.shared.relatedvideo.RelatedVideoAdapter
import com.alnolin.legotv.mobile.network.geoblock.GeoblockApi
import com.alnolin.legotv.mobile.storage.recommendation.RecommendationRepository
import com.alnolin.legotv.mobile.storage.video.VideoItem
import com.alnolin.legotv.mobile.storage.video.VideoRepository
import com.alnolin.legotv.mobile.util.DebugLog
import com.alnolin.legotv.mobile.util.GlideApp
import com.alnolin.legotv.mobile.util.ScreenUtils
import com.alnolin.legotv.mobile.util.addFlagsAboveApi
import com.alnolin.legotv.mobile.util.intentFor
import com.alnolin.legotv.mobile.util.isNetworkAvailable
import com.alnolin.sdk.analytics.Analytics
import com.alnolin.sdk.core.config.Configuration2

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.lang.ref.WeakReference
import java.util.UUID
import java.util.concurrent.TimeUnit

import javax.inject.Inject

/**
 * Implements SensorEventListener only so that, after the close button forces portrait, tilting the
 * device hands orientation back to the sensor.
 */
class FullscreenVideoActivity : LegoIdBaseActivity(), SensorEventListener {
    /**
     * Passed through the intent and sent to the tracker by name. A deep link can only yield
     * RECOMMENDATION or DEFAULT; any other query value falls back to DEFAULT.
     */
    enum class VideoSource {
        RECOMMENDATION,
        DEFAULT,
        LOCAL
    }

    /**
     * Drives branching across the screen. MOVIEMAKER plays the URI carried in the list name extra
     * in forced landscape, with no sensor and no My Movies button. DOWNLOADS and MOVIEMAKER skip
     * the geoblock check. THEME shows a header logo, and PLAYLIST colours the landscape timebar.
     */
    enum class VideoOrigin {
        THEME,
        PLAYLIST,
        DOWNLOADS,
        MYMOVIES,
        MYMOVIES_SHARED,
        MOVIEMAKER
    }

    companion object {
        internal const val EXTRA_VIDEO_ID = "com.alnolin.legotv.EXTRA_VIDEO_ID"
        private const val EXTRA_VIDEO_NAME = "com.alnolin.legotv.EXTRA_VIDEO_NAME"
        internal const val EXTRA_VIDEO_DESCRIPTION = "com.alnolin.legotv.EXTRA_VIDEO_DESCRIPTION"
        const val EXTRA_PLAYBACK_BAR_COLOR = "com.alnolin.legotv.PLAYBACK_BAR_COLOR"
        internal const val EXTRA_VIDEO_SOURCE = "com.alnolin.legotv.EXTRA_VIDEO_SOURCE"
        private const val EXTRA_VIDEO_ORIGIN = "com.alnolin.legotv.EXTRA_VIDEO_ORIGIN"
        private const val EXTRA_LIST_ID = "com.alnolin.legotv.EXTRA_RELATED_LIST_ID"
        private const val EXTRA_LIST_NAME = "com.alnolin.legotv.EXTRA_LIST_NAME"
        internal const val EXTRA_HEADER_LOGO = "com.alnolin.legotv.EXTRA_HEADER_LOGO"
        /**
         * Unlike the other keys this one has no package prefix; onCreate reads it as a Parcelable
         * rather than through getSerializableExtra.
         */
        internal const val EXTRA_VIDEOITEM = "videoItem"

        /**
         * Bundles every extra the screen reads. headerTitle is stored under EXTRA_HEADER_LOGO and,
         * for THEME origin, loadHeaderLogo loads it as an image URI. listId and listName may be
         * null.
         */
        fun createIntent(
            context: Context,
            videoId: UUID,
            videoName: String,
            videoDescription: String,
            playbackBarColor: Int,
            videoSource: VideoSource,
            videoOrigin: VideoOrigin,
            listId: UUID?,
            listName: String?,
            headerTitle: String? = "",
            videoItem: VideoItem
        ): Intent {
            return context.intentFor<FullscreenVideoActivity>().addFlagsAboveApi(
                apiLevel = Build.VERSION_CODES.O,
                flags = Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
            )
                .apply {
                    putExtra(EXTRA_VIDEO_ID, videoId)
                    putExtra(EXTRA_VIDEO_NAME, videoName)
                    putExtra(EXTRA_VIDEO_DESCRIPTION, videoDescription)
                    putExtra(EXTRA_PLAYBACK_BAR_COLOR, playbackBarColor)
                    putExtra(EXTRA_VIDEO_SOURCE, videoSource)
                    putExtra(EXTRA_VIDEO_ORIGIN, videoOrigin)
                    putExtra(EXTRA_LIST_ID, listId)
                    putExtra(EXTRA_LIST_NAME, listName)
                    putExtra(EXTRA_HEADER_LOGO, headerTitle)
                    putExtra(EXTRA_VIDEOITEM, videoItem)
                }
        }

        /**
         * Each reader casts the raw extra; in Kotlin, casting a missing extra to a non-null type
         * throws, so callers must have supplied the id, name, description, colour, source and
         * origin.
         */
        private fun Intent.getVideoId() = getSerializableExtra(EXTRA_VIDEO_ID) as UUID
        private fun Intent.getVideoName() = getSerializableExtra(EXTRA_VIDEO_NAME) as String
        private fun Intent.getVideoDescription() =
            getSerializableExtra(EXTRA_VIDEO_DESCRIPTION) as String

        private fun Intent.getPlaybackBarColor() =
            getSerializableExtra(EXTRA_PLAYBACK_BAR_COLOR) as Int

        private fun Intent.getVideoSource() = getSerializableExtra(EXTRA_VIDEO_SOURCE) as VideoSource
        private fun Intent.getVideoOrigin() = getSerializableExtra(EXTRA_VIDEO_ORIGIN) as VideoOrigin
        /**
         * The only reader with a nullable cast, matching the nullable listId parameter of
         * createIntent.
         */
        private fun Intent.getListId() = getSerializableExtra(EXTRA_LIST_ID) as UUID?
        private fun Intent.getListName() = getSerializableExtra(EXTRA_LIST_NAME) as String
        private fun Intent.getHeaderLogo() = getSerializableExtra(EXTRA_HEADER_LOGO) as String
    }

    /**
     * Assigned in onCreate; videoId comes from readIntentExtras, either from the extras or from
     * the deep link query.
     */
    lateinit var binding: FullscreenBinding
    lateinit var viewModel: FullscreenViewModel
    lateinit var videoId: UUID

    @Inject
    lateinit var videoRepository: VideoRepository

    @Inject
    lateinit var recommendationRepository: RecommendationRepository

    @Inject
    lateinit var geoblockService: GeoblockApi

    @Inject
    lateinit var config: Configuration2

    @Inject
    lateinit var downloadsManager: DownloadsManager

    @Inject
    lateinit var myMoviesManager: MyMoviesManager

    @Inject
    lateinit var resizer: ImageResizer

    @Inject
    lateinit var legoTracking: Analytics

    /**
     * One meter is shared by the adaptive track selector and the HLS data source, so the bandwidth
     * measured while streaming feeds the track choice.
     */
    private val bandwidthMeter = DefaultBandwidthMeter()

    /**
     * A new instance is created on every initPlayer call; playerReleased stops releasePlayer from
     * working on the same instance twice.
     */
    private lateinit var player: SimpleExoPlayer
    private lateinit var mediaSession: MediaSessionCompat
    private lateinit var queueNavigator: TimelineQueueNavigator
    private lateinit var videoItem: VideoItem
    private lateinit var videoSource: VideoSource
    /**
     * Built in the STATE_READY handler from the player duration. ProgressTask is only started
     * after that assignment, so trackProgressMilestone always finds it set.
     */
    private lateinit var videoSegments: VideoSegments

    /**
     * Last milestone sent (0, 25, 50, 75 or 100); a milestone is skipped while it equals this
     * value.
     */
    private var trackedPercent: Int = 0
    private var progressTask: ProgressTask? = null
    private var videoTitle: String = ""
    private var videoDescription: String = ""
    /**
     * Portrait layout params of the video container, captured once; landscape replaces them with
     * MATCH_PARENT, and portrait puts these back.
     */
    private var videoLayoutParams: ViewGroup.LayoutParams? = null
    /**
     * The dialog references are kept so that switching to landscape can dismiss every open dialog.
     */
    private var myMoviesDialog: CustomDialog? = null
    private var downloadErrorDialog: CustomDialog? = null
    private var downloadDialog: CustomDialog? = null
    private var sharingLoginDialog: CustomDialog? = null
    private var loginDialog: CustomDialog? = null
    private var geoblockDialog: CustomDialog? = null
    /**
     * Set when the first-movie dialog appears; onLoginSuccess then opens My Movies.
     */
    private var myMoviesRequested: Boolean = false
    private var shareRequested: Boolean = false
    /**
     * Records whether playback was running when it was paused for the login dialog or the personal
     * screen; onResume restarts playback when it is true.
     */
    private var autoPlay: Boolean = false
    /**
     * Read by the download polling thread, which stops at its next check once onStop sets this.
     */
    private var stopped: Boolean = false
    private var playerReleased: Boolean = false

    /**
     * Saved by releasePlayer and applied by initPlayer, so a recreated player resumes at the same
     * window and position.
     */
    private var seekPosition: Long = 0
    private var seekWindow: Int = 0
    private lateinit var relatedVideoAdapter: RelatedVideoAdapter
    /**
     * Media items for the session. releasePlayer and retryPlayback clear it so that setupPlayback
     * starts from an empty list.
     */
    private val queueItems = ArrayList<MediaSessionCompat.QueueItem>()
    /**
     * Shared debounce for the My Movies and Share buttons: a click counts only if more than 1000
     * ms passed since the last counted one. It starts at creation time, so clicks in the first
     * second are ignored.
     */
    var lastClickTime3: Long = SystemClock.elapsedRealtime()
    private lateinit var sensorManager: SensorManager
    private var accelerometer: Sensor? = null
    /**
     * Armed when the close button forces portrait (and for MOVIEMAKER in setupPlayback);
     * onSensorChanged disarms it after one qualifying reading.
     */
    private val autoRotate = ObservableBoolean(false)
    /**
     * When non-null after a configuration change, restorePendingState reloads this video and shows
     * the download error dialog again; it takes precedence over pendingDownloadId.
     */
    var pendingVideoId: String? = null
    var pendingDownloadId: String? = null

    /**
     * Milestone positions in milliseconds for one duration. Example: 200000 ms gives marks at
     * 50000, 100000 and 150000.
     */
    private inner class VideoSegments(internal val duration: Long) {
        internal val quarterMark: Long
        internal val halfMark: Long
        internal val threeQuarterMark: Long

        init {
            quarterMark = 25.percentOf(duration)
            halfMark = 50.percentOf(duration)
            threeQuarterMark = 75.percentOf(duration)
        }

        /**
         * Multiplies before dividing so integer division truncates only once. Example: 10 ms at 25
         * gives 250 / 100 = 2.
         */
        private fun Int.percentOf(millis: Long): Long {
            return (millis * this) / 100
        }
    }

    /**
     * Calls updateProgress every 500 ms on a background thread until cancelled. It holds the
     * activity weakly so the task does not keep it alive; once the activity is collected, get()
     * returns null and the loop only sleeps. cancel(true) interrupts the sleep, the exception is
     * swallowed, and the loop condition then ends the run.
     */
    private class ProgressTask(context: FullscreenVideoActivity) : AsyncTask<Void, Void, Boolean>() {
        private val activityRef = WeakReference(context)

        override fun doInBackground(vararg params: Void?): Boolean {
            while (!isCancelled) {
                try {
                    activityRef.get()?.updateProgress()
                    Thread.sleep(500)
                } catch (e: InterruptedException) {

                }

            }
            return true
        }
    }

    /**
     * Maps player state onto view model flags; viewModel.autoPlay is true only while buffering.
     */
    private val playerListener = object : NoOpPlayerListener() {
        // Any error sets recommendationError. When the cause text names FileNotFoundException, as
        // with a local file that no longer exists, the error view shows file-removed messages and
        // hides retry.
        override fun onPlayerError(error: ExoPlaybackException?) {
            viewModel.recommendationError.set(true)
            DebugLog.log("playback exception: ${error?.cause}")
            if (error?.cause.toString().contains("FileNotFoundException")) {
                binding.errorView.setTitleMessage(resources.getString(R.string.file_not_found))
                binding.errorView.setDescriptionMessage(resources.getString(R.string.file_removed_externally))
                binding.errorView.setRetryButtonVisibility(View.GONE)
            }
        }

        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            when (playbackState) {
                Player.STATE_IDLE -> {
                    viewModel.autoPlay.set(false)
                }
                Player.STATE_BUFFERING -> {
                    viewModel.autoPlay.set(true)
                    viewModel.recommendationError.set(false)
                }
                // The duration is only known once the player is ready, so the segments are built
                // here. READY can arrive again after each rebuffer; the old task is cancelled
                // first so only one poller runs, and trackedPercent keeps milestones from
                // repeating.
                Player.STATE_READY -> {
                    viewModel.autoPlay.set(false)
                    viewModel.recommendationError.set(false)
                    videoSegments = VideoSegments(player.duration)
                    progressTask?.cancel(true)
                    progressTask = ProgressTask(this@FullscreenVideoActivity)
                    progressTask?.execute()
                    binding.detailsScroll.smoothScrollTo(0,0)
                }
                // In landscape the screen closes at the end; in portrait it stays so the details
                // and related list remain.
                Player.STATE_ENDED -> {
                    this@FullscreenVideoActivity.finishIfLandscape()
                }
            }
        }
    }

    /**
     * Registered in onResume and unregistered in onPause. It hears every DownloadManager
     * completion; the id under DownloadManager's "extra_download_id" key is checked by
     * isDownloadComplete. downloading is then cleared and downloaded is set to that result.
     */
    private val downloadCompleteReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.extras != null) {
                val downloadId = intent.extras!!.getLong("extra_download_id")
                DebugLog.log("video detail download ID $downloadId")
                val downloadEnded = downloadsManager.isDownloadComplete(downloadId)
                setDownloadState(false, downloadEnded)
            }
        }
    }

    /**
     * Registered on viewModel.geoblockError. When the flag turns true, controls are disabled.
     * disablePlayerControls(true) sets the same flag again, but ObservableBoolean notifies only on
     * a change, so this does not loop.
     */
    private val loadingListener = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable, propertyId: Int) {
            if ((sender as ObservableBoolean).get()) {
                this@FullscreenVideoActivity.disablePlayerControls(true)
            }
        }
    }

    /**
     * Order matters: the VideoItem extra is stored through setVideoItemForFullScreen before the
     * view model is built from getVideoItemForFullScreen, and binding exists before
     * readIntentExtras calls updateLayoutForOrientation. videoItem starts as that stored item and
     * is replaced when loadVideo returns.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        intent?.extras?.getParcelable<VideoItem>(EXTRA_VIDEOITEM)?.let { LegoIdBaseActivity.setVideoItemForFullScreen(it) }
        binding = DataBindingUtil.setContentView<ViewDataBinding>(this@FullscreenVideoActivity, R.layout.activity_fullscreen_video) as FullscreenBinding
        relatedVideoAdapter = RelatedVideoAdapter(this@FullscreenVideoActivity, downloadsManager, myMoviesManager, resizer)

        // Picking a related video starts another FullscreenVideoActivity for it, copying this
        // screen's bar colour, source, origin, list id, list name and header so the new screen
        // keeps the same list context.
        relatedVideoAdapter.setItemClickListener{
            val videoItem = relatedVideoAdapter.getVideoItem(it)
            setVideoItem(videoItem)
            binding.detailsScroll.smoothScrollTo(0,0)
            startActivity(FullscreenVideoActivity.createIntent(this@FullscreenVideoActivity, videoItem.invariantId, videoItem.title, videoItem.description,  intent.getPlaybackBarColor(), intent.getVideoSource(), intent.getVideoOrigin(),  intent.getListId(), intent.getListName(), intent.getHeaderLogo(), videoItem))
        }

        val videoOrigin = intent.getVideoOrigin()
        val listId = intent.getListId()
        val fullScreenVideoItem = LegoIdBaseActivity.getVideoItemForFullScreen()

        // The adapter is handed to the view model, which fills the related list; origin and listId
        // select what that content is.
        viewModel = FullscreenViewModel(videoRepository,recommendationRepository, config, geoblockService, relatedVideoAdapter, videoOrigin, listId, fullScreenVideoItem)

        readIntentExtras()
        videoItem = LegoIdBaseActivity.getVideoItemForFullScreen()

        sensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // Null on devices without an accelerometer; onResume registers only when a sensor exists.
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)

        binding.setViewModel(viewModel)
        // Releasing before finish sends the progress tracking at once; the later onStop call to
        // releasePlayer then returns early because of playerReleased.
        binding.downArrow.setOnClickListener {
            releasePlayer()
            finish()
        }
        // Does nothing once downloaded. Geoblocked shows the geoblock dialog, and offline goes to
        // setDownloadButtonActive. Otherwise canDownload may only ask for storage permission and
        // return false; in that case nothing is flagged and polling is not started.
        binding.downloadButton.setOnClickListener {
            if (!viewModel.downloaded.get()) {
                if (viewModel.geoblockError.get()) {
                    downloadDialog = downloadsManager.showGeoblockDialog(videoItem.invariantId.toString(),this)
                } else if (isNetworkAvailable(this)) {
                    if (canDownload()) {
                        viewModel.downloading.set(true)
                        startDownloadPolling()
                    }
                } else {
                    downloadsManager.setDownloadButtonActive(this)
                }
            }
        }

        // Makes onLoginSuccess and onLogoutSuccess reach this screen; removed in onDestroy.
        AccountListeners.Companion.addListener(this)

        // Offline shows the error view. A logged-out user gets the login dialog, and
        // shareRequested is cleared so a later login does not open the friends list. A logged-in
        // user toggles the movie: updateMyMovie gets the current state, and the icon is then
        // chosen from the state read after the update.
        binding.myMoviesButton.setOnClickListener {
            if (isNetworkAvailable(this)) {
                if (SystemClock.elapsedRealtime() - lastClickTime3 > 1000) {
                    lastClickTime3 = SystemClock.elapsedRealtime()
                    if (!isLoggedIntoLegoId()) {
                        shareRequested = false
                        loginDialog = createLoginDialog()
                    } else {
                        val isMyMovie = myMoviesManager.isMyMovie(videoItem)
                        myMoviesManager.updateMyMovie(videoItem,isMyMovie,false,getLegoIdAccessToken())

                        animateFavoriteIcon(it.findViewById<ImageView>(ResourceIds.ViewId.favorite_btn)!!, !myMoviesManager.isMyMovie(videoItem))
                    }
                }
            } else {
                viewModel.recommendationError.set(true)
            }
        }

        // The debounce is checked before the geoblock test, but lastClickTime3 is refreshed only
        // on the allowed path, so the region error dialog can be reopened without waiting.
        binding.shareButton.setOnClickListener {
            if (SystemClock.elapsedRealtime() - lastClickTime3 > 1000) {
                if (!viewModel.geoblockError.get()) {
                    Log.d("Share Pressed", "share")
                    lastClickTime3 = SystemClock.elapsedRealtime()
                    if (isLoggedIntoLegoId()) {
                        startActivity(
                            intentFor<FriendsListActivity>().putExtra(EXTRA_VIDEO_ID, videoId.toString()))
                    } else {
                        // Remembered so onLoginSuccess opens the friends list once login
                        // completes.
                        shareRequested = true
                        sharingLoginDialog = createLoginDialog2()
                        // pause playback while the login dialog is shown and resume it later
                        if (player.playWhenReady) {
                            autoPlay = true
                            player.playWhenReady = false
                        } else {
                            autoPlay = false
                        }
                    }
                } else {
                    geoblockDialog = createRegionErrorDialog("SHARING_GEOBLOCKED")
                }
            }

        }

        // Retry rebuilds the media from scratch on the existing player; the downloads button opens
        // the downloads list.
        binding.errorView.onRetryClicked = { retryPlayback() }
        binding.errorView.onDownloadsClicked = { startActivity(intentFor<DownloadsActivity>()) }
        // One session for the activity's lifetime, released in onDestroy; setPlaylist attaches
        // each new player to it through a fresh connector.
        mediaSession = MediaSessionCompat(this, "LegoTvPlaybackService")

        myMoviesManager.createFirstMovieAdded()

        // When the first movie is added, the dialog is shown and myMoviesRequested is set, so a
        // login that follows opens My Movies; personalOpened is cleared so onLoginSuccess is not
        // skipped.
        myMoviesManager.firstMovieAdded.subscribe {
            myMoviesDialog = showMovieDialog("any_tag")
            myMoviesRequested = true
            personalOpened = false
        }.isDisposed

        binding.detailsList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        viewModel.loadSourceContent()

        // Opening the personal screen pauses playback and records in autoPlay whether it was
        // playing, so onResume can resume it.
        bindFab(binding.userFab.fab)
        binding.userFab.fab.setOnClickListener{
            personalOpened = true
            startActivity(PersonalActivity.createIntent(this, true))

            if (player.playWhenReady) {
                autoPlay = true
                player.playWhenReady = false
            } else {
                autoPlay = false
            }
        }
    }


    /**
     * Acts only while autoRotate is armed. It needs at least 5 in magnitude on both the x and y
     * axes, so gravity must be split across both, as when the device is held clearly tilted: (6,
     * 6) qualifies and (9.8, 0) does not. Orientation is then returned to the sensor once.
     */
    override fun onSensorChanged(event: SensorEvent) {
        if(autoRotate.get()) {
            if (Math.abs(event.values[0]) >= 5f && Math.abs(event.values[1]) >= 5f) {
                autoRotate.set(false)
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
            }
        }

    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }

    /**
     * On API 24+ the player lives from onStart to onStop, so it keeps running while the activity
     * is visible but paused, as in multi-window. Up to API 23 it lives from onResume to onPause.
     */
    override fun onStart() {
        super.onStart()
        stopped = false
        if (Util.SDK_INT > 23) {
            initPlayer()
        }
    }

    /**
     * Controls are shown only for a logged-in user and only when the loaded item is in My Movies;
     * the isInitialized guard covers a videoItem not yet set.
     */
    override fun onResume() {
        updateLayoutForOrientation()
        if (isLoggedIntoLegoId()){
           if(::videoItem.isInitialized)
               viewModel.showControls.set(myMoviesManager.isMyMovie(videoItem))
        } else {
            viewModel.showControls.set(false)
        }
        super.onResume()
        overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up)
        if (intent.getVideoOrigin() != VideoOrigin.MOVIEMAKER) {
            if (accelerometer != null) {
                // sampling period in microseconds
                sensorManager.registerListener(this, accelerometer, 200)
            }
        }

        registerReceiver(downloadCompleteReceiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
        // On API 23 and below the player is created here, before playWhenReady is touched below;
        // on later levels onStart already created it.
        if (Util.SDK_INT <= 23) {
            initPlayer()
        }

        // Resumes if playback was paused for login or the personal screen, and always for a
        // downloaded item.
        if (autoPlay || (::videoItem.isInitialized && videoItem.downloaded)) {
            player.playWhenReady = true
        }
    }

    /**
     * Mirrors onResume: the receiver and sensor are unregistered, and on API 23 and below the
     * player is released.
     */
    override fun onPause() {
        super.onPause()
        overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_down)
        unregisterReceiver(downloadCompleteReceiver)
        if (intent.getVideoOrigin() != VideoOrigin.MOVIEMAKER) {
            sensorManager.unregisterListener(this)
        }
        if (Util.SDK_INT <= 23) {
            releasePlayer()
        }
    }

    override fun onStop() {
        super.onStop()
        if (Util.SDK_INT > 23) {
            releasePlayer()
        }
        // Set after release so the download polling thread exits at its next check.
        stopped = true
    }

    override fun onDestroy() {
        super.onDestroy()
        mediaSession.release()
        viewModel.geoblockError.removeOnPropertyChangedCallback(loadingListener)
        AccountListeners.Companion.removeListener(this)
    }

    /**
     * Does nothing while the personal screen was opened from here. Otherwise a pending My Movies
     * request wins over a pending share; only shareRequested is cleared.
     */
    override fun onLoginSuccess(context: Context) {
        super.onLoginSuccess(context)
        if (!personalOpened) {
            if(myMoviesRequested) {
                startActivity(intentFor<MyMoviesActivity>())
            } else if(shareRequested) {
                shareRequested = false
                startActivity(intentFor<FriendsListActivity>()
                        .putExtra(EXTRA_VIDEO_ID, videoId.toString()))
            }
        }
    }

    /**
     * Hides the My Movies controls and resets the button icon to the off state.
     */
    override fun onLogoutSuccess(context: Context) {
        super.onLogoutSuccess(context)
        Log.d("LogoutSuccessFull", "logout")
        viewModel.showControls.set(false)
        binding.myMoviesButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.my_movies_off))
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            updateLayoutForOrientation()
        }
    }

    /**
     * A configuration change delivered here re-applies the layout and shows again any dialog that
     * was pending.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateLayoutForOrientation()
        restorePendingState()
    }

    /**
     * Chooses the views for the current orientation. Portrait shows system bars, header, details
     * and the original video layout params. Landscape hides them all, makes the video fill the
     * screen, shows the in-player title and close button, and dismisses every dialog.
     */
    private fun updateLayoutForOrientation() {
        if (videoLayoutParams == null) {
            videoLayoutParams = binding.videoLayout.layoutParams
        }
        if (ScreenUtils.isPortrait(this)) {
            showSystemUi(binding.root)
            if (isNetworkAvailable(this)) {
                binding.userFab.fab.show()
            }
            if(intent.getVideoOrigin() != VideoOrigin.MOVIEMAKER) {
                binding.myMoviesButton.visibility = View.VISIBLE
            } else {
                binding.myMoviesButton.visibility = View.GONE
            }
            binding.headerLayout.visibility = View.VISIBLE
            binding.headerTitle.text = intent.getListName()
            // Only THEME shows the image header, whose background is cardboard; other origins show
            // the list name on the bar colour.
            if (intent.getVideoOrigin() == VideoOrigin.THEME) {
                binding.headerLogo.visibility = View.VISIBLE
                loadHeaderLogo(intent.getHeaderLogo())
                binding.headerLayout.setBackgroundResource(R.drawable.bg_cardboard)
            } else {
                binding.headerLogo.visibility = View.GONE
                binding.headerTitle.visibility = View.VISIBLE
                binding.headerLayout.setBackgroundColor(intent.getPlaybackBarColor())
            }
            binding.videoLayout.layoutParams = videoLayoutParams
            binding.videoView.layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // The in-player title and close button are only meaningful full screen, so portrait
            // hides them; INVISIBLE keeps their space.
            findViewById<TextView>(R.id.exo_title)!!.visibility = View.INVISIBLE
            findViewById<ImageButton>(R.id.exo_close)!!.visibility = View.INVISIBLE
            binding.downloadProgressLayout.visibility = View.VISIBLE
            binding.detailsScroll.smoothScrollTo(0,0)
            binding.detailsLayout.visibility = View.VISIBLE
            binding.title.text = videoTitle
            binding.description.text = videoDescription
            binding.videoView.findViewById<View>(ResourceIds.ViewId.playlist_timebar_background)!!
                .setBackgroundColor(ContextCompat.getColor(window.context, android.R.color.transparent))
        } else {
            binding.myMoviesButton.visibility = View.GONE
            hideSystemUi(binding.root)
            binding.userFab.fab.hide()
            binding.headerLayout.visibility = View.GONE
            binding.videoLayout.layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            binding.videoView.layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            this.findViewById<TextView>(R.id.exo_title)!!.visibility = View.VISIBLE
            findViewById<ImageButton>(R.id.exo_close)!!.visibility = View.VISIBLE
            binding.downloadProgressLayout.visibility = View.INVISIBLE
            binding.detailsLayout.visibility = View.GONE
            // In landscape PLAYLIST origin shows its timebar in the bar colour; other origins get
            // the cardboard background.
            if (intent.getVideoOrigin() == VideoOrigin.PLAYLIST) {
                binding.videoView.setPlaylistTimebarVisibility(View.VISIBLE)
                binding.videoView.findViewById<View>(ResourceIds.ViewId.playlist_timebar_background)!!
                        .setBackgroundColor(intent.getPlaybackBarColor())
            } else {
                binding.videoView.findViewById<View>(ResourceIds.ViewId.playlist_timebar_background)!!
                        .setBackgroundResource(R.drawable.bg_cardboard)
            }
            myMoviesDialog?.dismiss()
            downloadErrorDialog?.dismiss()
            downloadDialog?.dismiss()
            sharingLoginDialog?.dismiss()
            loginDialog?.dismiss()
            geoblockDialog?.dismiss()
        }
    }

    /**
     * Dialogs that survived recreation are dismissed by tag first and then rebuilt. A pending
     * video id reloads the item on the background executor and shows the error dialog on the main
     * thread, and the return skips the geoblock dialog.
     */
    private fun restorePendingState() {
        supportFragmentManager.findFragmentByTag("TAG_DOWNLOAD_ERROR_DIALOG")?.let {
            (it as CustomDialog).dismiss()
        }
        supportFragmentManager.findFragmentByTag("TAG_DOWNLOAD_GEOBLOCK_DIALOG")?.let {
            (it as CustomDialog).dismiss()
        }

        pendingVideoId?.let {
            videoRepository.getVideo(UUID.fromString(it))
                    .subscribeOn(Schedulers.from(LEGOTVApplication.backgroundExecutor))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        downloadsManager.showDownloadErrorDialog(it, this, relatedVideoAdapter)
                    }, { it.printStackTrace() })
            return
        }

        pendingDownloadId?.let {
            downloadsManager.showGeoblockDialog(it , this)
        }
    }

    /**
     * Scales from 1 to 1.2 around the view's bottom-right corner (pivot 1, 1 relative to itself)
     * over 200 ms. With no fill-after it snaps back, while the icon swaps at once.
     */
    private fun animateFavoriteIcon(view: ImageView, isRemoved: Boolean) {
        val scaleAnimation = ScaleAnimation(
            1f, 1.2f, 1f, 1.2f, Animation.RELATIVE_TO_SELF,
            1f, Animation.RELATIVE_TO_SELF, 1f
        )
        scaleAnimation.duration =200 // animation duration in milliseconds
        view.startAnimation(scaleAnimation)
        if (isRemoved){
            view.setImageResource(R.drawable.my_movies_off)
        }
        else {
            view.setImageResource(R.drawable.my_movies_on)
        }
    }

    /**
     * Returning true from onLoadFailed tells Glide the failure is handled, so nothing is set on
     * the target and the text title shows instead. Returning false on success lets Glide set the
     * image, and INVISIBLE keeps the title's space in the header.
     */
    private fun loadHeaderLogo(url: String) {
        GlideApp.with(this).load(Uri.parse(url)).listener(object: RequestListener<Drawable> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                binding.headerTitle.visibility = View.VISIBLE
                return true
            }

            override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                binding.headerTitle.visibility = View.INVISIBLE
                return false
            }
        }).into(binding.headerLogo)
    }

    /**
     * Leaving the app enters picture-in-picture: 16:9 params on API 26+, the no-argument form on
     * API 24–25. Older levels, or any exception, fall back to the default behaviour.
     */
    override fun onUserLeaveHint() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                enterPictureInPictureMode(
                    PictureInPictureParams.Builder()
                        .setAspectRatio(Rational(16, 9)).build())
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                enterPictureInPictureMode()
            } else {
                super.onUserLeaveHint()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            super.onUserLeaveHint()
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration?) {
        // Player controls are hidden while in picture-in-picture and shown again on return.
        binding.videoView.setControlsVisibility(if (isInPictureInPictureMode) View.INVISIBLE else View.VISIBLE)
    }

    @TargetApi(Build.VERSION_CODES.N_MR1) // deprecated in SDK26
    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        binding.videoView.setControlsVisibility(if (isInPictureInPictureMode) View.INVISIBLE else View.VISIBLE)
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)
    }

    /**
     * Any key press brings up the player controller, then the key is handled as usual.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        binding.videoView.showController()
        return super.onKeyDown(keyCode, event)
    }

    /**
     * A VIEW intent with data is a deep link: the id and source come from its query. A missing or
     * malformed id makes UUID.fromString throw, and an unknown source becomes DEFAULT. Title and
     * description always come from the extras.
     */
    private fun readIntentExtras() {
        intent.let {
            if (it.action == Intent.ACTION_VIEW && it.data != null) {
                videoId = UUID.fromString(it.data!!.getQueryParameter("id"))
                videoSource = when (it.data!!.getQueryParameter("source")) {
                    VideoSource.RECOMMENDATION.name -> VideoSource.RECOMMENDATION
                    VideoSource.DEFAULT.name -> VideoSource.DEFAULT
                    else -> VideoSource.DEFAULT
                }
            } else {
                videoId = it.getVideoId()
                videoSource = it.getVideoSource()
            }
            videoTitle = it.getVideoName()
            videoDescription = it.getVideoDescription()
        }
        updateLayoutForOrientation()
    }

    /**
     * Downloads and MovieMaker videos play without a check. Otherwise controls are enabled only
     * when the geoblock result has no message and does not enforce blocking. The listener added
     * here disables controls whenever geoblockError turns true.
     */
    private fun checkPlaybackAllowed() {
        if (intent.getVideoOrigin() != VideoOrigin.DOWNLOADS && intent.getVideoOrigin() != VideoOrigin.MOVIEMAKER) {
            viewModel.geoblockError.addOnPropertyChangedCallback(loadingListener)
            viewModel.checkGeoblock(intent.getVideoId()) {
                if (it.message == null && !it.enforceGeoBlocking) {
                    enablePlayerControls()
                } else {
                    disablePlayerControls(true)
                }
            }
            return
        }
        enablePlayerControls()
    }

    private fun finishIfLandscape() {
        if (!ScreenUtils.isPortrait(this)) {
            finish()
        }
    }

    /**
     * Without storage permission it asks for it (request code 1000) and returns false; with
     * permission it returns whether the download manager started the download.
     */
    private fun canDownload(): Boolean {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 1000)
            return false
        } else {
            return downloadsManager.startDownload(videoItem)
        }
    }

    fun setDownloadState(isDownloading: Boolean, isDownloadComplete: Boolean) {
        viewModel.downloading.set(isDownloading)
        viewModel.downloaded.set(isDownloadComplete)
    }

    /**
     * Pending and paused keep polling. Any other status than running or successful ends polling
     * and is handled as a failure. On success the loop only stops; the downloaded flag is set by
     * downloadCompleteReceiver.
     */
    fun startDownloadPolling() {
        // Runs on a plain thread, so view model updates go through runOnUiThread.
        Thread {
            var polling = true
            while (polling) {
                try {
                    Thread.sleep(500)
                } catch (e: InterruptedException) {

                }

                // Checked after every 500 ms sleep; after onStop the thread ends, and nothing
                // restarts it on onStart.
                if (stopped) {
                    return@Thread
                }
                val status = downloadsManager.getDownloadStatus(videoItem)
                if (status == DownloadManager.STATUS_RUNNING) {
                    val progress = downloadsManager.getDownloadProgress(videoItem)
                    DebugLog.log("progress for $videoId: $progress - ${Thread.currentThread()}")
                    runOnUiThread {
                        viewModel.downloading.set(true)
                        viewModel.downloadProgress.set(progress)
                    }
                } else if (status == DownloadManager.STATUS_SUCCESSFUL) {
                    polling = false
                } else if (status == DownloadManager.STATUS_PENDING || status == DownloadManager.STATUS_PAUSED) {
                } else {
                    runOnUiThread {
                        viewModel.downloading.set(false)
                        viewModel.downloaded.set(false)
                    }
                    // A dialog fragment must not be shown after the state has been saved, so the
                    // error dialog and the failure report are skipped then.
                    if(!supportFragmentManager.isStateSaved) {
                        downloadErrorDialog = downloadsManager.showDownloadErrorDialog(videoItem, this, null)
                        downloadsManager.onDownloadFinished(downloadsManager.getDownloadId(videoItem), false)
                    }
                    polling = false
                }
            }
        }.start()
    }

    /**
     * Builds a fresh player and seeks to the saved window and position before media is prepared.
     * prepare does not reset that position, so playback resumes where the last release stopped.
     */
    private fun initPlayer() {
        player = ExoPlayerFactory.newSimpleInstance(DefaultRenderersFactory(this), DefaultTrackSelector(AdaptiveTrackSelection.Factory(bandwidthMeter)), DefaultLoadControl())

        playerReleased = false
        player.seekTo(seekWindow, seekPosition)
        player.addListener(playerListener)

       // The queue holds at most one item. An empty queue yields an empty description instead of
       // an index error.
       queueNavigator = object : TimelineQueueNavigator(mediaSession, 1) {
           override fun getMediaDescription(windowIndex: Int): MediaDescriptionCompat {
                return if (queueItems.isNotEmpty()) {
                    queueItems[windowIndex].description
                } else {
                    MediaDescriptionCompat.Builder().build()
                }
            }
        }
        // For MovieMaker, close ends the screen. Otherwise it forces portrait and arms autoRotate
        // so a tilt can release the lock.
        findViewById<ImageButton>(R.id.exo_close)!!.setOnClickListener{
            if (intent.getVideoOrigin() == VideoOrigin.MOVIEMAKER) {
                releasePlayer()
                finish()
            } else {
                autoRotate.set(true)
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }

        }

        setupPlayback()

        // Controls start disabled without flagging a geoblock, and the flag is cleared so
        // checkPlaybackAllowed alone decides whether they are enabled.
        disablePlayerControls(false)
        viewModel.geoblockError.set(false)

        checkPlaybackAllowed()
    }

    /**
     * MovieMaker builds its one queue item from the extras and always streams it. Other origins
     * wait for loadVideo, then play either the downloaded file or the item's source.
     */
    private fun setupPlayback() {
        if (intent.getVideoOrigin() == VideoOrigin.MOVIEMAKER) {
            autoRotate.set(true)
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            binding.videoView.player = player
            binding.videoView.setPlayerTitle(intent.getVideoName())
            // for MovieMaker videos the list name extra carries the video URI
            val videoUri = Uri.parse(intent.getListName())

            DebugLog.log ("MovieMaker video playback URI $videoUri")
            // The queue item id is the high 64 bits of the video UUID.
            queueItems.add(MediaSessionCompat.QueueItem(MediaDescriptionCompat.Builder()
                    .setTitle(intent.getVideoName())
                    .setMediaId(intent.getVideoDescription())
                    .setMediaUri(videoUri)
                    .build(), intent.getVideoId().mostSignificantBits))
            setPlaylist(queueItems, false)
        } else {
            viewModel.loadVideo(videoId, videoSource) {
                videoItem = it
                binding.videoView.player = player
                binding.videoView.setPlayerTitle(it.title)
                setDownloadState(downloadsManager.isDownloading(it), it.downloaded)
                // A downloaded item plays from its local file path through a file URI; otherwise
                // the item's own source URI is streamed.
                val videoURI = if (it.downloaded) {
                    Uri.parse("file://" + downloadsManager.getVideoFilePath(it.invariantId.toString()))
                } else {
                    it.source
                }
                DebugLog.log ("video playback for ${it.invariantId}, URI $videoURI")
                queueItems.add(MediaSessionCompat.QueueItem(MediaDescriptionCompat.Builder()
                        .setTitle(it.title)
                        .setMediaId(it.invariantId.toString())
                        .setMediaUri(videoURI)
                        .build(), it.invariantId.mostSignificantBits))
                setPlaylist(queueItems, it.downloaded)
            }
        }
    }

    /**
     * Clears the error, shows loading and rebuilds the queue from an empty list so the item is not
     * added twice.
     */
    private fun retryPlayback() {
        viewModel.recommendationError.set(false)
        viewModel.autoPlay.set(true)
        queueItems.clear()
        setupPlayback()
    }

    /**
     * One flag chooses the source type for every item: local extractor sources for downloads, HLS
     * for streams. A mediaUri that is null throws. Each call creates a new session connector bound
     * to the current player.
     */
    private fun setPlaylist(queueItems: ArrayList<MediaSessionCompat.QueueItem>, isDownloaded: Boolean) {
        val playlist = ConcatenatingMediaSource()
        for(queueItem in queueItems) {
            if (isDownloaded) {
                playlist.addMediaSource(createMediaSource(queueItem.description.mediaUri!!))
            } else {
                playlist.addMediaSource(createStreamingMediaSource(queueItem.description.mediaUri!!))
            }
        }

        val mediaSessionConnector = MediaSessionConnector(mediaSession, DefaultPlaybackController())
        mediaSessionConnector.setQueueNavigator(queueNavigator)
        mediaSessionConnector.setPlayer(player, null)
        this.player.prepare(playlist,false,false)
    }

    /**
     * With playbackDenied true, geoblockError is set, which also reaches loadingListener. The play
     * button is made transparent and unclickable, the timebar hidden and playback paused; the
     * controller no longer hides on touch.
     */
    private fun disablePlayerControls(playbackDenied: Boolean) {
        if (playbackDenied) {
            DebugLog.log("video playback denied for ${intent.getVideoId()}")
            viewModel.geoblockError.set(true)
        }
        binding.videoView.controllerHideOnTouch = false
        findViewById<View>(R.id.exo_play)!!.alpha = 0F
        findViewById<View>(R.id.exo_play)!!.isClickable = false
        findViewById<View>(R.id.timebar)!!.visibility = View.INVISIBLE
        player.playWhenReady = false
    }

    private fun enablePlayerControls() {
        binding.videoView.controllerHideOnTouch = true
        findViewById<View>(R.id.exo_play)!!.alpha = 1F
        findViewById<View>(R.id.exo_play)!!.isClickable = true
        findViewById<View>(R.id.timebar)!!.visibility = View.VISIBLE
        player.playWhenReady = true
    }

    /**
     * Plays local content; DefaultDataSourceFactory also handles the file URIs built in
     * setupPlayback.
     */
    private fun createMediaSource(uri: Uri): MediaSource {
        return ExtractorMediaSource(uri, DefaultDataSourceFactory(this, "user-agent"), DefaultExtractorsFactory(), null, null)
    }

    private fun createStreamingMediaSource(uri: Uri): MediaSource {
        return HlsMediaSource(uri, DefaultHttpDataSourceFactory("user-agent", bandwidthMeter), null, null)
    }

    /**
     * Runs once per player thanks to playerReleased. It cancels milestone polling and sends length
     * and played position in whole seconds (95500 ms becomes 95). Then it saves the seek state,
     * clears the queue and removes the listener before releasing.
     */
    private fun releasePlayer() {
        if (playerReleased) {
            return
        }
        playerReleased = true
        if(progressTask != null) {
            progressTask!!.cancel(true)
        }

        legoTracking.trackCustom(getString(R.string.track_video_progress), hashMapOf(
                getString(R.string.track_video_key_guid) to videoId,
                getString(R.string.track_video_key_length) to TimeUnit.MILLISECONDS.toSeconds(player.duration),
                getString(R.string.track_video_key_played) to TimeUnit.MILLISECONDS.toSeconds(player.currentPosition)
        ))

        seekPosition = player.currentPosition
        seekWindow = player.currentWindowIndex

        queueItems.clear()

        player.removeListener(playerListener)
        player.release()
    }

    /**
     * Called from the ProgressTask background thread every 500 ms.
     */
    private fun updateProgress() {
        trackProgressMilestone(player.currentPosition)
    }

    // reports each playback milestone (25/50/75/100 %) once
    private fun trackProgressMilestone(position: Long) {
        // Each branch needs the position inside its own range and a different last milestone.
        // Example with duration 200000: position 120000 lies in 100000..149999 and sends 50.
        // Positions before the quarter mark send nothing. Only the last milestone is remembered,
        // so seeking back into an earlier range reports it again. Reaching the duration sends
        // completion and stops the task.
        with(videoSegments) {
            if ((position >= duration) && trackedPercent != 100) {
                legoTracking.getItemTracker().getTracker()
                        .sendComplete(videoId, videoSource.name, "", "", "")
                trackedPercent = 100
                progressTask?.cancel(true)
            } else if ((position in threeQuarterMark..(duration - 1)) && trackedPercent != 75) {
                legoTracking.getItemTracker().getTracker()
                        .sendPlay75(videoId, videoSource.name, "", "", "")
                trackedPercent = 75
            } else if ((position in halfMark..(threeQuarterMark - 1)) && trackedPercent != 50) {
                legoTracking.getItemTracker().getTracker()
                        .sendPlay50(videoId, videoSource.name, "", "", "")
                trackedPercent = 50
            } else if ((position in quarterMark..(halfMark - 1)) && trackedPercent != 25) {
                legoTracking.getItemTracker().getTracker()
                        .sendPlay25(videoId, videoSource.name, "", "", "")
                trackedPercent = 25
            }
        }
    }

    /**
     * Immersive sticky full screen: the status and navigation bars are hidden and stay hidden
     * until swiped in, and the layout stays stable as they appear.
     */
    @SuppressLint("InlinedApi")
    private fun hideSystemUi(view: View) {
        view.systemUiVisibility = View.SYSTEM_UI_FLAG_LOW_PROFILE or
                View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
    }

    /**
     * Clearing every flag brings back the normal system bars.
     */
    private fun showSystemUi(view: View) {
        view.systemUiVisibility = 0
    }

    /**
     * These helpers look up views inside the player layout by id and throw if the id is absent.
     */
    private fun SimpleExoPlayerView.setPlayerTitle(title: String) {
            this.findViewById<TextView>(R.id.exo_title)!!.text = title
    }

    private fun SimpleExoPlayerView.setControlsVisibility(visibility: Int) {
            findViewById<View>(R.id.exo_controls_container)!!.visibility = visibility
    }

    private fun SimpleExoPlayerView.setPlaylistTimebarVisibility(visibility: Int) {
            findViewById<View>(R.id.playlist_timebar_background)!!.visibility = visibility
    }

    /**
     * Login dialog used by Share. Its button opens the personal screen for login, and
     * onLoginSuccess then opens the friends list because shareRequested was set.
     */
    private fun createLoginDialog2(): CustomDialog {
        val args = Bundle()
        args.putInt("CUSTOM_DIALOG_TITLE", R.string.login)
        args.putInt("CUSTOM_DIALOG_SUBTITLE", R.string.share_login_message)
        args.putInt("CUSTOM_DIALOG_IMAGE", R.drawable.congrats)

        args.putInt("CUSTOM_LEFT_BUTTON_IMAGE", R.drawable.btn_green_arrow)
        args.putInt("CUSTOM_DIALOG_LEFT_BUTTON_LABEL", R.string.login)

        val info = CustomDialog.newInstance(args).apply {
            setStyle(DialogFragment.STYLE_NO_FRAME, 0)
            // personalOpened is reset so onLoginSuccess still opens the friends list after this
            // login.
            setOkButtonListener(View.OnClickListener {
                dismiss()
                this@FullscreenVideoActivity.personalOpened = false
                this@FullscreenVideoActivity.startActivity(PersonalActivity.createIntent(this@FullscreenVideoActivity,true))
            })
        }
        info.show(supportFragmentManager, "any_tag")

        return info
    }

}
