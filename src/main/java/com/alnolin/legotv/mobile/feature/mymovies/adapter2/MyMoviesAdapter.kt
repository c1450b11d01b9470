/*
 * Binds the My Movies list: on phones an image header sits at position 0 and every video card is
 * shifted down by one, while other screens show cards only. Each bound card's MyMoviesUiState is
 * registered by video id in itemViewModels, and both updateItemState and the background polling
 * threads reach the on-screen card only through that map. A download tap runs the geoblock check,
 * then the storage permission check, then starts the download and a polling thread that posts
 * progress to the UI every half second until the download succeeds or fails, or
 * stopDownloadProgress is called. The header image is pushed through headerUriSubject to every
 * header view that is attached.
 */
package com.alnolin.legotv.mobile.feature.mymovies.adapter2

import android.Manifest
import android.app.DownloadManager
import android.content.pm.PackageManager
import android.net.Uri
import android.os.SystemClock
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.ObservableBoolean
import androidx.databinding.ViewDataBinding
import com.alnolin.legotv.R
import com.alnolin.legotv.mobile.MovieCardBindingBase2
import com.alnolin.legotv.mobile.ImageItemBaseBinding
import com.alnolin.legotv.mobile.ResourceIds
import com.alnolin.legotv.mobile.account.getLegoIdAccessToken
import com.alnolin.legotv.mobile.feature.downloads.DownloadsManager
import com.alnolin.legotv.mobile.feature.fullscreen.FullscreenVideoActivity
import com.alnolin.legotv.mobile.feature.fullscreen.FullscreenVideoActivity.VideoOrigin
import com.alnolin.legotv.mobile.feature.fullscreen.FullscreenVideoActivity.VideoSource
import com.alnolin.legotv.mobile.feature.mymovies.MyMoviesActivity
import com.alnolin.legotv.mobile.feature.mymovies.MyMoviesManager
import com.alnolin.legotv.mobile.feature.mymovies.MyMoviesViewModel.SharedVideoMetadata
import com.alnolin.legotv.mobile.feature.shared.BindingAdapter
import com.alnolin.legotv.mobile.feature.shared.BindingAdapter.BindingViewHolder
import com.alnolin.legotv.mobile.feature.shared.ImageResizer
import com.alnolin.legotv.mobile.feature.shared.LegoIdBaseActivity
import com.alnolin.legotv.mobile.feature.shared.relatedvideo.RelatedVideoFlags
import com.alnolin.legotv.mobile.model.ResizeableUri
import com.alnolin.legotv.mobile.storage.video.VideoItem
import com.alnolin.legotv.mobile.util.DebugLog
import com.alnolin.legotv.mobile.util.GlideApp
import com.alnolin.legotv.mobile.util.ScreenUtils
import com.alnolin.legotv.mobile.util.ViewAnimationsKt
import com.alnolin.legotv.mobile.util.getDrawable
import com.alnolin.legotv.mobile.util.isNetworkAvailable
import com.alnolin.legotv.mobile.util.replaceAll
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

/**
 * The user value is passed into ResizeableUri for every card image and may be null.
 */
class MyMoviesAdapter(
    private val activity: MyMoviesActivity,
    private val downloadsManager: DownloadsManager,
    private val myMoviesManager: MyMoviesManager,
    private val user: ImageResizer?
) : BindingAdapter<ViewDataBinding>(){

    /**
     * Once set by stopDownloadProgress, nothing in this class sets it back, so every polling
     * thread started afterwards exits after its first sleep.
     */
    private var stopped: Boolean = false

    private var items = mutableListOf<VideoItem>()

    /**
     * Keyed by the item's invariantId as a string. Only the view model last bound for an id is
     * stored, and both the polling thread and updateItemState reach cards only through this map.
     */
    private val itemViewModels = HashMap<String, MyMoviesUiState>()
    /**
     * Ids that have a live polling thread, used so that at most one thread polls a given download.
     * Guarded by synchronizing on the set itself.
     */
    private val trackedDownloads = HashSet<String>()
    /**
     * Hot subject with no replay, so header views subscribing later get the current headerUri
     * through startWith instead.
     */
    private val headerUriSubject = PublishSubject.create<ResizeableUri>()
    /**
     * Assigning this does not reload anything by itself. The new value reaches attached headers
     * only when the header item is bound again.
     */
    var headerUri: ResizeableUri = ResizeableUri()
    val headerHidden = ObservableBoolean(true)
    /**
     * Emits true when a card's favorite button is tapped.
     */
    val progressSubject = PublishSubject.create<Boolean>()

    companion object {
        // Lives in the companion object, so it is shared by every adapter instance. Keyed by the
        // video id as a string, and insertion order is kept.
        var sharedOwners = LinkedHashMap<String, SharedVideoMetadata>()
    }

    /**
     * The header layout is used only for position 0 on a phone. On other screens position 0 is an
     * ordinary card.
     */
    override fun getItemType(position: Int) =
            if (position == 0 && ScreenUtils.isPhone(activity))
                R.layout.item_top_image
            else R.layout.item_mymovie

    override fun createBindingViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<ViewDataBinding> {
        val holder = super.createBindingViewHolder(parent, viewType)

        if (viewType == R.layout.item_top_image) {
            val binding = holder.binding as ImageItemBaseBinding
            val viewModel = binding.viewModel
            // Sets the header's flags once at creation and not on each bind.
            viewModel?.downloading?.set(true)
            viewModel?.favorite?.set(ScreenUtils.isPhone(activity))
            // Each header holder subscribes while its view is attached and disposes the
            // subscription when the view is detached. Every headerUri emitted from bindItem
            // reloads the image in every attached header.
            binding.root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                private var subscription: Disposable? = null

                override fun onViewAttachedToWindow(v: View) {
                    subscription?.dispose()
                    // Disposing first keeps one subscription per header even if attach fires twice
                    // without a detach in between.
                    subscription = headerUriSubject.startWith(headerUri).subscribe(
                        { loadImage(binding.imageView, it.uri) },
                            {
                                Log.e(MyMoviesAdapter::class.java.simpleName, it.message, it)
                            })
                }

                override fun onViewDetachedFromWindow(v: View) {
                    subscription?.dispose()
                    subscription = null
                }
            })
        }

        return holder
    }


    /**
     * Starts at construction time, so a geoblock dialog requested within the first second after
     * the adapter is created is suppressed. Example: taps 400 ms apart give a delta of 400, which
     * is not above 1000, and since the time is reset on every tap, tapping every 0.5 s never shows
     * the dialog.
     */
    private var lastClickTime: Long = SystemClock.elapsedRealtime()

    /**
     * The placeholder follows the current orientation: square in portrait, wide otherwise.
     */
    private fun loadImage(imageView: ImageView, uri: Uri) {
        GlideApp.with(activity).load(uri)
                        .applyFitCenter()
                        .applyPlaceholder(
                                getDrawable(
                                        activity,
                                        if (ScreenUtils.isPortrait(activity)) R.drawable.placeholder_square
                                        else R.drawable.placeholder_wide_small
                                )
                        )
                .into(imageView)
    }

    /**
     * The view model class is how bindItem tells a header from a card.
     */
    override fun getViewModel(viewType: Int) = when (viewType) {
            R.layout.item_top_image -> RelatedVideoFlags()
            else -> MyMoviesUiState()
    }

    /**
     * Cards get their text, image and download state refreshed and their click listeners replaced
     * on every bind. A header re-emits headerUri and applies headerHidden.
     */
    override fun bindItem(holder: BindingViewHolder<*>, position: Int, payloads: List<Any>) {
        val viewModel = holder.viewModel

        if (viewModel is MyMoviesUiState) {

            // On phones this maps adapter position 1 to items[0], because position 0 is the
            // header.
            val item = getVideoItem(position)

            val id = item.invariantId
            val itemViewModel = holder.viewModel as MyMoviesUiState
            itemViewModel.image.set(ResizeableUri(user, item.image))
            itemViewModel.title.set(item.title)
            itemViewModel.downloaded.set(item.downloaded)


                    // The view model last bound for an id replaces any earlier one, and a recycled
                    // view model is dropped from the id it showed before.
                    synchronized(itemViewModels) {
                        itemViewModels.values.remove(itemViewModel)
                        itemViewModels[item.invariantId.toString()] = itemViewModel
                    }

                    val binding = holder.binding as MovieCardBindingBase2

                    // Runs on every bind of a card, including a rebind of a card already on
                    // screen.
                    ViewAnimationsKt.animateScale(binding.progressContainer, 200, 0, 0f, 0f, 1f, 1f) {}
                    // A download already in progress when the card binds shows its current
                    // progress and gets a poller. trackDownloadProgress ignores the call if one
                    // already runs for this id.
                    if (downloadsManager.isDownloading(item)) {
                        itemViewModel.downloadProgress.set(downloadsManager.getDownloadProgress(item))
                        itemViewModel.downloading.set(true)
                        trackDownloadProgress(item)
                    } else {
                        itemViewModel.downloading.set(false)
                    }


                    // The listener captures the item from this bind, so a recycled view always
                    // acts on its current item.
                    binding.downloadButton.setOnClickListener {
                        if (isNetworkAvailable(activity)) {
                            val contentId = item.invariantId.toString()
                            downloadsManager.checkGeoblock(contentId, activity) {
                                val message = it.message

                                val enforceGeoBlocking = it.enforceGeoBlocking

                                // Either a message or the enforce flag blocks the download. The
                                // dialog is debounced by the time since the previous blocked tap.
                                if (message != null || enforceGeoBlocking) {
                                    val delta = SystemClock.elapsedRealtime() - lastClickTime
                                    if (delta > 1000) {
                                        Log.d("Showmilis", (SystemClock.elapsedRealtime() - lastClickTime).toString())
                                        downloadsManager.showGeoblockDialog(contentId, activity)
                                    }
                                    lastClickTime = SystemClock.elapsedRealtime()
                                } else {
                                    // The card is marked as downloading only when requestDownload
                                    // reports a started download. When permission has to be
                                    // requested first, nothing changes here.
                                    if (requestDownload(item)) {
                                        (holder.viewModel as MyMoviesUiState).downloading.set(true)
                                        trackDownloadProgress(item)
                                    }
                                }
                            }
                        } else {
                            downloadsManager.setDownloadButtonActive(activity)
                        }
                    }


                    // Removes the id from sharedOwners before calling updateMyMovie, so the shared
                    // avatar and the shared origin stop applying to this item from the next bind.
                    binding.favoriteBtn.setOnClickListener { v ->
                    progressSubject.onNext(true)
                        val playIcon = v.findViewById<ImageView>(ResourceIds.ViewId.favorite_btn)!!
                        playScaleAnimation(playIcon)
                        sharedOwners.remove(item.invariantId.toString())
                        myMoviesManager.updateMyMovie(item, true, false, activity.getLegoIdAccessToken())
                    }

                    // Records the item on the activity, then opens fullscreen playback. The origin
                    // is MYMOVIES_SHARED while the id is in sharedOwners, and MYMOVIES otherwise.
                    binding.avatarContainer.setOnClickListener {
                        activity.setOnClickedVideoItem(item)

                        it.context.startActivity(FullscreenVideoActivity.createIntent(
                                context = it.context,
                                videoId = item.invariantId,
                                videoName = item.title,
                                videoDescription = item.description,
                                listId = null,
                                videoSource = VideoSource.DEFAULT,
                                videoOrigin = if(sharedOwners.containsKey(item.invariantId.toString()))
                                    VideoOrigin.MYMOVIES_SHARED
                                else VideoOrigin.MYMOVIES,
                                playbackBarColor = ResourcesCompat.getColor(activity.resources,R.color.offline_movies_header,null),
                                listName = activity.getString(R.string.my_movies_title),
                                videoItem = item
                        ))



                    }

                    // The Shared videos thumbnail icon logic
                    if (sharedOwners.containsKey(id.toString())){
                        Log.d("LEGOID","this is a shared video so it should display the avatar of "
                                + sharedOwners[id.toString()])

                        // A shared item loads the owner's head avatar, cropped to a circle, with
                        // an outline placeholder. If userId is null the load target is null, and
                        // Glide falls back to the placeholder.
                        val sharedInfo = sharedOwners[id.toString()]

                        GlideApp.with(activity)
                                .load(sharedInfo?.userId?.let { activity.getAvatarUri(it, LegoIdBaseActivity.AvatarType.HEAD) })
                                .applyPlaceholderRes(R.drawable.ic_avatar_outline)
                                .applyCenterCrop()
                                .applyTransform(CircleCrop())
                                .into(binding.avatar)
                binding.avatar.show()

                // The multiple-users badge appears only when the item is shared by more than one
                // person, for example when sharedCount is 2. A count of 1 hides it.
                if (sharedInfo != null && sharedInfo.sharedCount > 1) binding.avatarMultipleUsers.show()
                else binding.avatarMultipleUsers.hide()




            } else {
                binding.avatar.hide()
                binding.avatarMultipleUsers.hide()
            }

        } else if (viewModel is RelatedVideoFlags) {

            val relatedVideoViewModel = holder.viewModel as RelatedVideoFlags
            // Every bind of the header pushes the current headerUri to every attached header
            // subscription, and each one reloads its image.
            headerUriSubject.onNext(headerUri)

            val binding = holder.binding as ImageItemBaseBinding
            // The header stays GONE while headerHidden is true. When it is shown, it slides in
            // with a 200 ms translation.
            if (headerHidden.get()) {
                binding.imageView.visibility = View.GONE
            } else {
                binding.imageView.visibility = View.VISIBLE
                ViewAnimationsKt.animateTranslation(binding.imageView,
                        200, 0f, 0f, -100f, 0f)
            }
        }

        }

    /**
     * One extra row on phones for the header, so 5 items give a count of 6 there and 5 elsewhere.
     */
    override fun getItemCount(): Int {
        var itemLayCount = items.size
        if (ScreenUtils.isPhone(activity)) itemLayCount += 1
        return itemLayCount
    }

    /**
     * The caller must not pass position 0 on a phone, because that would index items[-1].
     */
    private fun getVideoItem(position: Int): VideoItem =
            if (ScreenUtils.isPhone(activity)) items[position - 1]
            else items[position]

    /**
     * Does nothing when no card for this id has been bound. The id must match the invariantId
     * string key used in bindItem.
     */
    fun updateItemState(videoId: String, downloading: Boolean, downloaded: Boolean) {
        itemViewModels[videoId]?.let { vm ->
            vm.downloading.set(downloading)
            vm.downloaded.set(downloaded)
        }



    }

    /**
     * Returns true only when the storage permission is already granted and DownloadsManager
     * reports that the download started. Otherwise it asks for the permission with request code
     * 1000 and returns false.
     */
    private fun requestDownload(item: VideoItem): Boolean {
        var downloadStarted = false
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            downloadStarted = downloadsManager.startDownload(item)
        } else {
            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 1000)
        }

        return downloadStarted
    }

    /**
     * Scales from 1x to 1.5x over a duration of 1 ms.
     */
    private fun playScaleAnimation(view: ImageView) {
        val anim = ScaleAnimation(1f, 1.5f, 1f, 1.5f)
        anim.setDuration(1)
        view.startAnimation(anim)
    }

    // Download progress section __________________________________________________

        fun stopDownloadProgress() {
            // Affects every polling thread of this adapter, because all of them read the same
            // flag.
            DebugLog.log("stopDownloadProgress")
            stopped = true
        }

    /**
     * Replaces the whole list and redraws everything. Existing itemViewModels entries stay until
     * their view models are bound to other ids.
     */
    fun setItems(newItems: List<VideoItem>){
            this.items.replaceAll(newItems)
            notifyDataSetChanged()
        }

        fun trackDownloadProgress(videoItem: VideoItem) {
            // The set's add returns false when the id is already tracked, so a second call for the
            // same download returns without starting another thread.
            if (!synchronized(trackedDownloads) { trackedDownloads.add(videoItem.invariantId.toString()) }) return
            // Polls on a plain background thread and posts all view updates to the UI thread with
            // runOnUiThread.
            Thread{

                var shouldCheck = true

                while (shouldCheck) {
                    try {
                        // An interrupt only shortens the wait. The loop continues and checks
                        // stopped.
                        Thread.sleep(500)
                    } catch (e: InterruptedException) {
                        // ignore
                    }

                    if (stopped) {
                        break
                    }

                    val contentId = videoItem.invariantId.toString()
                    // The view model is looked up again on each poll, so progress goes to
                    // whichever card is currently bound to this id. If none is bound, the update
                    // is skipped.
                    val viewModel = synchronized(itemViewModels) { itemViewModels[contentId] }
                    val status = downloadsManager.getDownloadStatus(videoItem)

                    // Statuses other than running, successful and failed leave shouldCheck true,
                    // so the thread keeps polling.
                    when (status) {
                        DownloadManager.STATUS_RUNNING -> {
                            val progress = downloadsManager.getDownloadProgress(videoItem)
                            DebugLog.log("progress for $contentId: $progress - ${Thread.currentThread()}")
                            activity.runOnUiThread {
                                viewModel?.let { vm ->
                                    vm.downloading.set(true)
                                    vm.downloadProgress.set(progress)
                                }

                            }
                        }
                        // Success only ends the loop. This thread sets no downloaded flag, and
                        // updateItemState can do that.
                        DownloadManager.STATUS_SUCCESSFUL -> shouldCheck = false
                        // On failure the card is reset to not downloading and not downloaded. The
                        // error dialog is skipped when the fragment state is already saved, and
                        // the adapter itself is passed to it.
                        DownloadManager.STATUS_FAILED -> {
                            activity.runOnUiThread {
                                viewModel?.let { vm ->
                                    vm.downloading.set(false)
                                    vm.downloaded.set(false)
                                }
                                // check if activity state is saved and only show a dialog if it's not saved
                                if (!activity.supportFragmentManager.isStateSaved) {
                                    // The error dialog is shown only while the state is not saved.
                                    // The failure is reported either way.
                                    downloadsManager.showDownloadErrorDialog(videoItem, activity, this)
                                }
                                // The download id is read and reported as unsuccessful after the
                                // dialog decision, inside the same UI-thread block.
                                val downloadId = downloadsManager.getDownloadId(videoItem)
                                downloadsManager.onDownloadFinished(downloadId, false)
                            }
                            shouldCheck = false
                        }
                    }
                }
                // Runs when the loop ends by success, failure or stop, so a later
                // trackDownloadProgress call for this id can start a new poller.
                synchronized(trackedDownloads) { trackedDownloads.remove(videoItem.invariantId.toString()) }

            }.start()
    }







}
