/*
 * Turns a list of VideoItem rows, plus optional leading and trailing carousel rows and a
 * phone-only top image row, into one RecyclerView list. getItemCount, getItemType and itemAt all
 * read the flags hasPromotedItems, hasRelatedItems and showTopImage to map a position to a row, so
 * each setter changes its flag before notifying. New item lists are diffed on a background
 * executor and applied on the main thread with a row offset. Plain rows bind to ScreenState view
 * models kept in a map by invariantId, so download clicks, updateDownloadStatus and per-item
 * polling threads can push progress into them, while headerSubject sends headerModel to carousel
 * and top-image rows.
 */
package com.alnolin.legotv.mobile.feature.shared.videolist

import android.Manifest
import android.annotation.SuppressLint
import android.app.DownloadManager
import android.content.pm.PackageManager
import android.net.Uri
import android.os.SystemClock
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import com.alnolin.legotv.R
import com.alnolin.legotv.mobile.LEGOTVApplication
import com.alnolin.legotv.mobile.ImageItemBaseBinding
import com.alnolin.legotv.mobile.ShelfBinding
import com.alnolin.legotv.mobile.ShelfStateBinding
import com.alnolin.legotv.mobile.account.isLoggedIntoLegoId
import com.alnolin.legotv.mobile.account.getLegoIdAccessToken
import com.alnolin.legotv.mobile.feature.downloads.DownloadsManager
import com.alnolin.legotv.mobile.feature.mymovies.MyMoviesManager
import com.alnolin.legotv.mobile.feature.shared.BindingAdapter
import com.alnolin.legotv.mobile.feature.shared.BindingAdapter.BindingViewHolder
import com.alnolin.legotv.mobile.feature.shared.ImageResizer
import com.alnolin.legotv.mobile.feature.shared.LegoIdBaseActivity
import com.alnolin.legotv.mobile.feature.shared.relatedvideo.RelatedVideoAdapter as RelatedVideoCarouselAdapter
import com.alnolin.legotv.mobile.feature.shared.relatedvideo.RelatedVideoFlags
import com.alnolin.legotv.mobile.feature.shared.relatedvideo.RelatedVideoState
import com.alnolin.legotv.mobile.model.ResizeableUri
import com.alnolin.legotv.mobile.storage.video.VideoItem
import com.alnolin.legotv.mobile.util.DebugLog
import com.alnolin.legotv.mobile.util.ScreenUtils
import com.alnolin.legotv.mobile.util.getDrawable
import com.alnolin.legotv.mobile.util.isNetworkAvailable
import com.alnolin.legotv.mobile.util.GlideExtensionsKt.withFragment
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

/**
 * shared may be null. It is passed on to every carousel adapter and to each ResizeableUri built
 * for a plain row's image.
 */
class RelatedVideoAdapter(private val activity: LegoIdBaseActivity, private val downloadsManager: DownloadsManager, private val myMoviesManager: MyMoviesManager, private val shared: ImageResizer?) : BindingAdapter<ViewDataBinding>() {
    var promotedItems: List<VideoItem>? = null
        set(value) {
            // Only the first non-empty list is stored. A different non-empty list arriving while
            // promoted items are shown leaves the field unchanged. An empty list on a phone with
            // no promoted row sets showTopImage once and reports the top-image row as inserted.
            if (!hasPromotedItems && value != null && !value.isEmpty()) {
                field = value
                hasPromotedItems = true
                // The flag is set first so that itemCount already counts the new row when
                // RecyclerView is told about row 0.
                notifyItemInserted(0)
            } else if (hasPromotedItems && (value == null || value.isEmpty())) {
                field = null
                hasPromotedItems = false
                notifyItemRemoved(0)
            } else if (ScreenUtils.isPhone(activity) && !hasPromotedItems && !showTopImage && value != null && value.isEmpty()) {
                showTopImage = true
                notifyItemInserted(0)
            }
        }
    /**
     * The rules match promotedItems: only the first non-empty list is stored, and a later
     * non-empty list is ignored while one is held.
     */
    var relatedItems: List<VideoItem>? = null
        set(value) {
            if (!hasRelatedItems && value != null && !value.isEmpty()) {
                field = value
                hasRelatedItems = true
                // hasRelatedItems is already true, so itemCount includes the new row. With 5 plain
                // items and nothing else, itemCount is 6 and the row is reported at 5.
                notifyItemInserted(itemCount - 1)
            } else if (hasRelatedItems && (value == null || value.isEmpty())) {
                field = null
                hasRelatedItems = false
                // The flag is already cleared, so itemCount has dropped by one and equals the old
                // last position. With 5 plain items, 6 rows became 5 and row 5 is reported
                // removed.
                notifyItemRemoved(itemCount)
            }
        }

    var items: List<VideoItem> = emptyList()
        @SuppressLint("CheckResult")
        set(newItems) {
            // A list equal to the current or pending one is not applied again, and no diff runs.
            if (newItems != (pendingItems ?: field)) {
                pendingItems = newItems
                // The current list is copied so that the background diff compares against a fixed
                // old list while field may change on the main thread.
                val oldItems = items.toList()
                Single.fromCallable {
                    DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                        override fun getOldListSize(): Int = oldItems.size

                        override fun getNewListSize(): Int = newItems.size

                        // Rows are matched by invariantId, and full equality then decides whether
                        // a matched row is reported as changed.
                        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                            oldItems[oldItemPosition].invariantId == newItems[newItemPosition].invariantId

                        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                            oldItems[oldItemPosition] == newItems[newItemPosition]
                    })
                }.subscribeOn(Schedulers.from(LEGOTVApplication.backgroundExecutor))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ result ->
                        if (pendingItems !== newItems) return@subscribe
                        // Only the latest requested list gets here, because a result whose list is
                        // no longer pending returns early above. field is written before dispatch
                        // so that itemCount matches the diff when RecyclerView queries it.
                        pendingItems = null
                        field = newItems
                        // Diff positions refer to the plain items list. When the promoted carousel
                        // or the phone top image occupies row 0, each position is shifted by one.
                        // For example, an insert at 0 is reported as row 1.
                        dispatchUpdatesWithOffset(result, this, if (hasPromotedItems || showTopImage && ScreenUtils.isPhone(activity)) 1 else 0)
                    }, { throwable ->
                        Log.e(RelatedVideoAdapter::class.java.simpleName, throwable.message, throwable)
                    })
            }
        }

    /**
     * Setting the header does not emit it. The value reaches headerSubject only when a carousel or
     * top-image row is bound.
     */
    var headerModel: ResizeableUri = ResizeableUri()
        set(value) {
            field = value
        }

    /**
     * Called with the tapped VideoItem, both for plain rows and for items tapped inside a
     * carousel.
     */
    var onItemClick: (VideoItem) -> Unit = {}
        set(value) {
            field = value
        }

    /**
     * Called when a carousel item gains focus while that carousel's selected flag is set, which
     * bindItem sets only for row 0.
     */
    var onHeaderClick: () -> Unit = {}
        set(value) {
            field = value
        }
    /**
     * Assigning this directly notifies nothing. Only the promotedItems setter sets it and reports
     * the inserted row.
     */
    var showTopImage: Boolean = false
    private var hasPromotedItems: Boolean = false
    private var hasRelatedItems: Boolean = false
    /**
     * Holds the list whose diff is in flight, or null when no diff is pending. It lets the items
     * setter skip duplicates and drop results that have been superseded.
     */
    private var pendingItems: List<VideoItem>? = null
    /**
     * Every carousel and top-image holder subscribes once when it is created and reloads its image
     * on each emission. A holder receives only emissions made after it subscribes.
     */
    private val headerSubject = PublishSubject.create<ResizeableUri>()

    /**
     * Read by every polling thread after each sleep. In this class it is only ever set to true, by
     * stopDownloadProgress.
     */
    private var stopped = false
    /**
     * Written on the main thread and read by polling threads, so every access is wrapped in
     * synchronized(viewModels).
     */
    private val viewModels = hashMapOf<String, ScreenState>()
    /**
     * Shared 1000 ms debounce for the geoblock dialog and the favorite button. It starts at
     * construction time, so a tap within the first second is suppressed.
     */
    private var lastClickTime: Long = SystemClock.elapsedRealtime()

    /**
     * Created eagerly and listed in carouselAdapters, so updateDownloadStatus, updateDownload and
     * release calls have a target before any carousel row exists.
     */
    private var relatedViewModel = RelatedVideoCarouselAdapter(activity, downloadsManager, myMoviesManager, shared)
    private val carouselAdapters = mutableListOf(relatedViewModel)

    init {
        // Taps on carousel and top-image rows are ignored here. Carousel item taps are wired in
        // onCreateViewHolder.
        setItemClickListener { position ->
            if (getItemType(position) == R.layout.item_video) {
                onItemClick(itemAt(position) as VideoItem)
            }
        }
        // For plain rows, the ScreenState loading flag mirrors focus.
        setFocusChangeListener { _, hasFocus, viewModel, _ ->
            if (viewModel is ScreenState) {
                viewModel.loading.set(hasFocus)
            }
        }
    }

    /**
     * Row 0 picks promoted carousel first, then the phone top image, then a plain video. The
     * exception is the related carousel when it is the only row: with no plain items and related
     * items present, itemCount is 1 and row 0 is the carousel. The last row is the related
     * carousel whenever hasRelatedItems is set, and every other row is a plain video.
     */
    override fun getItemType(position: Int): Int = if (position == 0) {
        when {
            hasPromotedItems -> R.layout.item_related_video_carousel
            showTopImage && ScreenUtils.isPhone(activity) -> R.layout.item_top_image
            !hasRelatedItems || itemCount != 1 -> R.layout.item_video
            else -> R.layout.item_related_video_carousel
        }
    } else if (position == itemCount - 1) {
        if (!hasRelatedItems) {
            R.layout.item_video
        } else {
            R.layout.item_related_video_carousel
        }
    } else {
        R.layout.item_video
    }

    /**
     * Maps each layout to its view model. It is called once per created holder, so each carousel
     * holder also gets its own new carousel adapter.
     */
    override fun getViewModel(viewType: Int): Any = when (viewType) {
        R.layout.item_top_image -> RelatedVideoFlags()
        R.layout.item_related_video_carousel -> {
            // Every carousel row gets a fresh carousel adapter. relatedViewModel is left pointing
            // at the most recently created one, so status and progress calls, and the release in
            // cancelDownloads, reach only that carousel. stopDownloadProgress releases them all.
            relatedViewModel = RelatedVideoCarouselAdapter(activity, downloadsManager, myMoviesManager, shared)
            carouselAdapters.add(relatedViewModel)
            RelatedVideoState(relatedViewModel)
        }
        else -> ScreenState()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<ViewDataBinding> {
        val holder = createBindingViewHolder(parent, viewType)
        when (viewType) {
            R.layout.item_related_video_carousel -> {
                val binding = holder.binding as ShelfBinding
                // Carousels scroll horizontally inside the vertical list.
                binding.recyclerView.layoutManager = LinearLayoutManager(parent.context, LinearLayoutManager.HORIZONTAL, false)
                // Wiring is done once per holder here, not on each bind. If the binding has no
                // view model, the carousel gets no listeners.
                binding.viewModel?.let { carouselState ->
                    val carouselAdapter = carouselState.adapter
                    carouselAdapter.setItemClickListener { position ->
                        onItemClick(carouselAdapter.getVideoItem(position))
                    }
                    // On focus the carousel scrolls to the focused item and forwards the focus
                    // state to the item's ScreenState.
                    carouselAdapter.setFocusChangeListener { position, hasFocus, viewModel, _ ->
                        if (hasFocus) {
                            binding.recyclerView.smoothScrollToPosition(position)
                            binding.recyclerView.smoothScrollToPosition(position)
                            if (carouselState.selected.get()) {
                                onHeaderClick()
                            }
                        }
                        if (viewModel is ScreenState) {
                            viewModel.loading.set(hasFocus)
                        }
                    }
                    headerSubject.subscribe({ headerModel ->
                        loadImage(binding.icon, headerModel.uri)
                    }, { throwable ->
                        Log.e(RelatedVideoAdapter::class.java.simpleName, throwable.message, throwable)
                    })
                }
            }
            R.layout.item_top_image -> {
                val binding = holder.binding as ImageItemBaseBinding
                binding.viewModel?.let { viewModel ->
                    viewModel.downloading.set(true)
                    // favorite is set from whether the device is a phone. downloading is always
                    // true for this row.
                    viewModel.favorite.set(ScreenUtils.isPhone((holder.binding as ImageItemBaseBinding).root.context))
                }
                headerSubject.subscribe({ headerModel ->
                    loadImage(binding.imageView, headerModel.uri)
                }, { throwable ->
                    Log.e(RelatedVideoAdapter::class.java.simpleName, throwable.message, throwable)
                })
            }
        }
        return holder
    }

    override fun bindItem(holder: BindingViewHolder<*>, position: Int, payloads: MutableList<Any>) {

        // Dispatches on the view model type that getViewModel chose for the row's layout.
        when (holder.viewModel) {
            is ScreenState -> {
                // itemAt returns a VideoItem for every row whose type is item_video, which is the
                // only layout that gets a ScreenState.
                val item = itemAt(position) as VideoItem
                with(holder.viewModel as ScreenState) {
                    DebugLog.log("adapter bindItem ${item.invariantId} downloaded=${item.downloaded}")
                    product.set(ResizeableUri(shared, item.image))
                    query.set(item.title)
                    DebugLog.log("${item.availability.availableTo.time} this is da seconds available from${System.currentTimeMillis()}")
                    // 604800000 ms is 7 days (7 × 24 × 3600 × 1000). Items expiring within a week,
                    // including already expired ones, get selected=false and enabled=true.
                    if (item.availability.availableTo.time - System.currentTimeMillis() <= 604800000) {
                        DebugLog.log("${item.availability.availableTo.time - System.currentTimeMillis()} this is da seconds available from 604800000 ")
                        selected.set(false)
                        enabled.set(true)
                    } else if (System.currentTimeMillis() - item.availability.availableFrom.time <= 1209600000) {
                        selected.set(true)
                        enabled.set(true)
                    } else {
                        selected.set(false)
                        enabled.set(false)
                    }
                    // failed carries the downloaded flag. updateDownloadStatus writes the same
                    // field from its available argument.
                    failed.set(item.downloaded)
                    // When logged out, refreshing is not written here and keeps whatever value the
                    // view model already held.
                    if (activity.isLoggedIntoLegoId()) {
                        refreshing.set(myMoviesManager.isMyMovie(item))
                    }
                    // The view model last bound for an id is kept. updateDownloadStatus and the
                    // polling threads look progress targets up here by invariantId string.
                    synchronized(viewModels) {
                        // Removing the view model from the map's values first drops its old id
                        // entry. When a recycled holder is rebound to another item, the old id
                        // therefore stops updating this row.
                        viewModels.values.remove(holder.viewModel as ScreenState)
                        viewModels.put(item.invariantId.toString(), holder.viewModel as ScreenState)
                    }
                }
                val binding = holder.binding as ShelfStateBinding

                // A download already running when the row binds gets its current progress restored
                // and a polling thread started.
                if (downloadsManager.isDownloading(item)) {
                    DebugLog.log("adapter bindItem isDownloading ${item.invariantId}")
                    (holder.viewModel as ScreenState).position.set(downloadsManager.getDownloadProgress(item))
                    (holder.viewModel as ScreenState).empty.set(true)
                    startProgressPolling(item)
                }

                // The download button does nothing but call setDownloadButtonActive when offline.
                // Online, the geoblock check runs first, and a download starts only when the check
                // reports no enforcement and no message.
                binding.logoImage.setOnClickListener {

                    if (isNetworkAvailable(activity)) {
                        downloadsManager.checkGeoblock(item.invariantId.toString(), activity) {
                            if (it.enforceGeoBlocking || it.message != null) {
                                if (SystemClock.elapsedRealtime() - lastClickTime > 1000) {
                                    Log.d("Showmilis", (SystemClock.elapsedRealtime() - lastClickTime).toString())
                                    downloadsManager.showGeoblockDialog(item.invariantId.toString(), activity)
                                }
                                // The time is updated on every blocked tap, shown or not. With
                                // taps 0.8 s apart, only the first shows the dialog, and the next
                                // shows only after a pause of over a second.
                                lastClickTime = SystemClock.elapsedRealtime()
                            } else {
                                if (canDownload(item)) {
                                    (holder.viewModel as ScreenState).empty.set(true)
                                    startProgressPolling(item)
                                }
                            }
                        }
                    } else {
                        downloadsManager.setDownloadButtonActive(activity)
                    }

                }

                // The favorite button asks a logged-out user to log in. Otherwise it animates the
                // icon and updates My Movies, with the same 1000 ms debounce as the geoblock
                // dialog.
                binding.errorImage.setOnClickListener { imageView ->
                    if (SystemClock.elapsedRealtime() - lastClickTime > 1000) {
                        lastClickTime = SystemClock.elapsedRealtime()
                        if (!activity.isLoggedIntoLegoId()) {
                            activity.createLoginDialog()
                        } else {
                            // The icon is chosen from membership before the update: a current My
                            // Movie gets my_movies_off, and any other item gets my_movies_on.
                            setFavoriteIconState(
                                imageView.findViewById<ImageView>(com.alnolin.legotv.mobile.R.id.favorite_btn)!!,
                                myMoviesManager.isMyMovie(item)
                            )
                            var isMovieAdd = myMoviesManager.isMyMovie(item)
                            // The membership read before the update is passed as isMovieAdd,
                            // together with false and the current access token.
                            myMoviesManager.updateMyMovie(
                                item,
                                isMovieAdd,
                                false,
                                activity.getLegoIdAccessToken()
                            )
                        }
                    }
                }
            }
            is RelatedVideoState -> {
                // Row 0 shows the promoted list when one is held. Any other carousel row,
                // including a lone row 0 without promoted items, shows the related list.
                var itemList: List<VideoItem>? = null
                if (position == 0 && hasPromotedItems) {
                    itemList = promotedItems
                } else {
                    itemList = relatedItems
                }
                // A null list leaves the carousel unbound, so its title and flags are not set.
                itemList?.let { relatedVideoItemList ->
                    (holder.viewModel as RelatedVideoState).adapter.setItems(relatedVideoItemList)
                    val context = holder.binding.root.context
                    (holder.viewModel as RelatedVideoState).title.set(
                        context.getString(
                            if (position == 0 && hasPromotedItems) {
                                R.string.playlistDetails_promotedContentHeader
                            } else {
                                R.string.playlistDetails_relatedContentHeader
                            }
                        )
                    )
                    (holder.viewModel as RelatedVideoState).loading.set(relatedVideoItemList.isNotEmpty())
                    (holder.viewModel as RelatedVideoState).selected.set(position == 0)
                    (holder.viewModel as RelatedVideoState).visible.set(ScreenUtils.isPhone(holder.binding.root.context))
                    // The header is emitted again on each carousel bind, so new subscribers and
                    // recycled holders pick up the current headerModel.
                    headerSubject.onNext(headerModel)
                }
            }
            is RelatedVideoFlags -> {
                headerSubject.onNext(headerModel)
            }
        }
    }

    /**
     * With 10 plain items, promoted items and related items, the count is 12. The phone top image
     * adds one more only when showTopImage is set on a phone.
     */
    override fun getItemCount(): Int {
        var count = items.size
        if (hasPromotedItems) {
            ++count
        }
        if (hasRelatedItems) {
            ++count
        }
        if (ScreenUtils.isPhone(activity) && showTopImage) {
            ++count
        }
        return count
    }

    private fun itemAt(position: Int): Any? {
        // Plain items shift down one row when row 0 is taken by the promoted carousel or the phone
        // top image.
        val offset = if (hasPromotedItems || showTopImage && ScreenUtils.isPhone(activity)) 1 else 0

        return when (position) {
            0 -> when {
                hasPromotedItems -> promotedItems
                hasRelatedItems && itemCount == 1 -> relatedItems
                showTopImage && ScreenUtils.isPhone(activity) -> items[position - 1]
                else -> items[0]
            }
            // Example: phone top image, 3 plain items and related items give 5 rows. Row 4 returns
            // relatedItems and row 2 returns items[1].
            itemCount - 1 -> if (hasRelatedItems) relatedItems else items[position - offset]
            else -> items[position - offset]
        }
    }

    /**
     * Checks only the applied items list. Pending items and carousel lists are not counted.
     */
    fun isEmpty(): Boolean {
        return items.isEmpty()
    }

    /**
     * Loads through the activity's Glide helper with fit-center, using a square placeholder in
     * portrait and a wide one in landscape.
     */
    private fun loadImage(imageView: ImageView, uri: Uri?) {
        withFragment(activity).load(uri).applyFitCenter().applyPlaceholder(
            getDrawable(activity, if (ScreenUtils.isPortrait(activity)) {
                    R.drawable.placeholder_square
                } else {
                    R.drawable.placeholder_wide_small
                }
            )
        ).into(imageView)
    }

    // Forwards diff results to the adapter, shifted past the leading carousel row
    private fun dispatchUpdatesWithOffset(diffResult: DiffUtil.DiffResult, adapter: RecyclerView.Adapter<*>, offset: Int) {
        // Every position, including both ends of a move, is shifted by the same offset before it
        // reaches RecyclerView.
        diffResult.dispatchUpdatesTo(object : ListUpdateCallback {
            override fun onInserted(position: Int, count: Int) {
                adapter.notifyItemRangeInserted(position + offset, count)
            }

            override fun onRemoved(position: Int, count: Int) {
                adapter.notifyItemRangeRemoved(position + offset, count)
            }

            override fun onMoved(fromPosition: Int, toPosition: Int) {
                adapter.notifyItemMoved(fromPosition + offset, toPosition + offset)
            }

            override fun onChanged(position: Int, count: Int, payload: Any?) {
                adapter.notifyItemRangeChanged(position + offset, count, payload)
            }
        })
    }

    private fun setFavoriteIconState(imageView: ImageView, isMyMovie: Boolean) {

        // Scales from 1 to 1.2 on both axes, with the pivot at the view's right and bottom edges,
        // for 200 ms.
        val anim = ScaleAnimation(
                1f, 1.2f, 1f, 1.2f,
                Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 1f)
        anim.duration = 200
        (imageView as View).startAnimation(anim)

        if (isMyMovie) {
            imageView.setImageResource(R.drawable.my_movies_off)
        } else {
            imageView.setImageResource(R.drawable.my_movies_on)
        }
    }

    fun cancelDownloads(){
        relatedViewModel.release()
    }

    /**
     * available maps onto failed (downloaded) for plain rows. The latest carousel is updated even when no row
     * matches.
     */
    fun updateDownloadStatus(videoId: String, downloading: Boolean, available: Boolean) {
        DebugLog.log("adapter setDownloadStatus $videoId, $downloading, $available")
        val viewModel = synchronized(viewModels) { viewModels[videoId] }
        if (viewModel != null) {
            DebugLog.log("adapter viewModel found for $videoId")
            // downloading maps onto empty, the same flag the polling thread sets to true while a
            // download runs.
            viewModel.empty.set(downloading)
            viewModel.failed.set(available)
        } else {
            DebugLog.log("adapter viewModel NOT found for $videoId")
        }
        relatedViewModel.setDownloadStatus(videoId, downloading, available)
    }

    fun updateDownload(videoItem: VideoItem) {
        // Only the most recently created carousel adapter polls for this item. Plain rows are
        // polled through startProgressPolling.
        relatedViewModel.pollDownloadProgress(videoItem)
    }

    fun stopDownloadProgress(){
        DebugLog.log("stopDownloadProgress")
        // Every polling loop exits at its next check, which comes after its current 500 ms sleep.
        stopped = true
        carouselAdapters.forEach { it.release() }
    }

    /**
     * Returns the result of startDownload when storage write permission is granted. Otherwise it
     * requests the permission with request code 1000 and returns false, so that tap starts no
     * download and no polling.
     */
    private fun canDownload(item: VideoItem): Boolean {
        val permissionCheck = ContextCompat.checkSelfPermission(activity,
            Manifest.permission.WRITE_EXTERNAL_STORAGE)

        return if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
            downloadsManager.startDownload(item)
        } else {
            ActivityCompat.requestPermissions(activity,
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    1000)
            false
        }
    }

    // Polls the download status on a background thread until it finishes, fails or polling is stopped
    fun startProgressPolling(videoItem: VideoItem) {
        // Each call starts its own thread. The thread sleeps 500 ms before each status check, so
        // the first update comes after half a second.
        Thread(Runnable {
            var shouldCheck = true

            while (shouldCheck) {
                try {
                    // An interrupt only cuts the sleep short, and the loop carries on.
                    Thread.sleep(500)
                } catch (e: InterruptedException) {
                }
                if (stopped) {
                    break
                }
                val invariantId = videoItem.invariantId.toString()
                // The view model is looked up on every tick, so updates follow the row now bound
                // to this id. If no row is bound, the safe calls below skip the update.
                val viewModel = synchronized(viewModels) { viewModels[invariantId] }
                val status: Int = downloadsManager.getDownloadStatus(videoItem)
                // Pending or paused downloads keep polling. Any other status besides running or
                // successful takes the error branch and ends the loop.
                if (status == DownloadManager.STATUS_RUNNING) {
                    val progress: Int = downloadsManager.getDownloadProgress(videoItem)
                    DebugLog.log("progress for $invariantId: $progress - ${Thread.currentThread().toString()}")
                    // The ScreenState fields drive bound views, so writes are posted to the main
                    // thread.
                    activity.runOnUiThread {
                        viewModel?.empty?.set(true)
                        viewModel?.position?.set(progress)
                    }
                } else {
                    if (status == DownloadManager.STATUS_SUCCESSFUL) {
                        // A finished download ends the loop without changing the row here.
                        shouldCheck = false
                    } else if (status != DownloadManager.STATUS_PENDING && status != DownloadManager.STATUS_PAUSED) {
                        //show error and set state
                        activity.runOnUiThread {
                            // On failure the row's empty and failed flags both go back to false.
                            viewModel?.empty?.set(false)
                            viewModel?.failed?.set(false)
                            val fm = activity.supportFragmentManager
                            // The error dialog is shown only while the fragment manager has not saved
                            // its state, because adding fragments after that throws. The failure is
                            // recorded either way.
                            if (!fm.isStateSaved) {
                                // Inside these lambdas this is the adapter, which is passed to the
                                // dialog along with the item and activity.
                                downloadsManager.showDownloadErrorDialog(videoItem, activity, this)
                            }
                            downloadsManager.onDownloadFinished(downloadsManager.getDownloadId(videoItem), false)
                        }
                        shouldCheck = false
                    }
                }

            }
        }).start()
    }
}
