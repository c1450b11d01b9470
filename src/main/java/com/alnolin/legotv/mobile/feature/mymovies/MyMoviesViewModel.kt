/*
 * Loads and shows two movie lists, the personal favorites tab and the movie-maker tab, and drives
 * their headers and empty states through data-binding observables. When an access token is
 * present, loadVideos sends the app state, then loadFavoriteVideos fetches playlist summaries,
 * marks the "personal" playlist's videos as stored favorites, and chains into loadSharedWithMe.
 * That method downloads shared playlists in parallel, merges them into videoMetadata and finally
 * re-reads local favorites into showFavoriteVideos. Without a token, favorites come straight from
 * local storage. Network and database work runs on LEGOTVApplication.backgroundExecutor with UI
 * updates on the main thread, and every subscription goes into one CompositeDisposable that
 * clearVideos empties.
 */
package com.alnolin.legotv.mobile.feature.mymovies

import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.alnolin.legotv.R
import com.alnolin.legotv.base.extensions.plusAssign
import com.alnolin.legotv.mobile.LEGOTVApplication
import com.alnolin.legotv.mobile.account.getLegoIdAccessToken
import com.alnolin.legotv.mobile.network.appstate.AppStateApi
import com.alnolin.legotv.mobile.videos.PagedVideoResponse
import com.alnolin.legotv.mobile.videos.VideoApi
import com.alnolin.legotv.mobile.playlist.DownloadPlaylistResponseItem
import com.alnolin.legotv.mobile.playlist.SharedWithMeResponse
import com.alnolin.legotv.mobile.playlist.SharedWithMeResponseItem
import com.alnolin.legotv.mobile.playlist.SharingVideoResponseItem
import com.alnolin.legotv.mobile.feature.mymovies.adapter.MovieMakerAdapter
import com.alnolin.legotv.mobile.feature.mymovies.adapter2.MyMoviesAdapter
import com.alnolin.legotv.mobile.feature.shared.ImageResizer
import com.alnolin.legotv.mobile.feature.shared.LegoIdBaseActivity
import com.alnolin.legotv.mobile.model.ResizeableUri
import com.alnolin.legotv.mobile.storage.shared.Availability
import com.alnolin.legotv.mobile.storage.playlist2.PlaylistApi
import com.alnolin.legotv.mobile.storage.video.VideoItem
import com.alnolin.legotv.mobile.storage.video.VideoRepository
import com.alnolin.legotv.mobile.storage.video.VideoStorage
import com.alnolin.legotv.mobile.util.DebugLog
import com.alnolin.legotv.mobile.util.isNetworkAvailable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action
import io.reactivex.functions.BiConsumer
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.LinkedHashMap
import java.util.UUID
import org.json.JSONArray

/**
 * baseActivity must be a MyMoviesActivity, because the accessToken initializer casts it during
 * construction and any other subclass throws ClassCastException there.
 */
class MyMoviesViewModel(val baseActivity: LegoIdBaseActivity,
						val myMoviesManager: MyMoviesManager,
                        val myMovieMakerAdapter: MovieMakerAdapter,
                        val myMoviesAdapter: MyMoviesAdapter,
                        private val videoDao: VideoStorage,
						private val imageResizer: ImageResizer?,
						private val videoRepository: VideoRepository,
						private val sharingRepository: PlaylistApi,
						private val appStateService: AppStateApi,
						private val moviemakerService: VideoApi) {

    /**
     * Sample values build the fallback VideoItem that loadMovieMakerVideos shows when the latest
     * local video cannot be read, and SAMPLE_AVAILABILITY is also given to every item built in
     * showMovieMakerVideos.
     */
    companion object {
        private val SAMPLE_ID = UUID.fromString("2282c749-8844-4ecb-b744-2fd3d9394134")
        private const val SAMPLE_TITLE = "Girls On a Mission - Welcome to Heartlake City!"
        private const val SAMPLE_DESCRIPTION =
                "The girls form a group of super-doers to protect and serve their beloved Heartlake City."
        private val SAMPLE_IMAGE_URI = Uri.parse("https://lc-mediaplayerns-live-s.legocdn.com/public/v22/v82/2282c749-8844-4ecb-b744-2fd3d9394134_8f72b9a0-24e2-4e4b-8c12-a89300ebf52c_en-gb_1_coverimage.jpg")
        private val SAMPLE_SOURCE_URI =
            Uri.parse("https://legoprod-f.akamaihd.net/i/s/public/v22/v82/2282c749-8844-4ecb-b744-2fd3d9394134_8f72b9a0-24e2-4e4b-8c12-a89300ebf52c_en-gb_1_,256,512,1024,1536,2560,.mp4.csmil/master.m3u8")
        private val SAMPLE_DOWNLOAD_URI =
                Uri.parse("https://lc-mediaplayerns-live-s.legocdn.com/public/v22/v82/2282c749-8844-4ecb-b744-2fd3d9394134_8f72b9a0-24e2-4e4b-8c12-a89300ebf52c_en-gb_1_1024.mp4")

        private const val SAMPLE_LANGUAGE = "en_GB"
        private const val SAMPLE_DURATION = 661
        private val SAMPLE_AVAILABILITY =
                Availability(Date(1522713540000), Date(1735689600000))
    }
    private val isLoading = ObservableBoolean(true)
    /**
     * Header images bound by the layouts, one per tab; setImageUri uses isPersonal to choose which
     * of the two it writes.
     */
    private val personalVideoItem: ObservableField<ResizeableUri> = ObservableField(ResizeableUri())
    private val movieMakerVideoItem: ObservableField<ResizeableUri> = ObservableField(ResizeableUri())
    private val isEmpty = ObservableBoolean(false)
    private val isMovieMakerEmpty = ObservableBoolean(false)
    private val isPersonal = ObservableBoolean(true)
    private val isSyncing = ObservableBoolean(false)
    private val isNetworkUnavailable = ObservableBoolean(false)
    /**
     * Holds every subscription this class starts, including nested ones added from inside
     * callbacks, so clearVideos can cancel them all at once.
     */
    private val disposables = CompositeDisposable()
    fun getIsEmpty() = isEmpty
    fun getIsPersonal() = isPersonal
    fun getIsSyncing() = isSyncing
    fun getIsMovieMakerEmpty() = isMovieMakerEmpty
    fun getPersonalVideoItem() = personalVideoItem
	fun getMovieMakerVideoItem() = movieMakerVideoItem
	val title : String = baseActivity.resources.getString(R.string.my_movies_title)
	val headerColor : Int = ContextCompat.getColor(baseActivity, R.color.offline_movies_header)
	/**
	 * Read once at construction; a null or empty token selects the local-only paths in loadVideos
	 * and loadMovieMaker, and the private loaders return early on null.
	 */
	private val accessToken : String? = (baseActivity as MyMoviesActivity).getLegoIdAccessToken()
	/**
	 * Maps a shared video id to who shared it, when, and through which playlists; written from
	 * downloadPlaylist callbacks under a lock, then re-sorted newest first and published as
	 * MyMoviesAdapter.sharedOwners.
	 */
	private var videoMetadata = LinkedHashMap<String, SharedVideoMetadata>()
	/**
	 * Collects the personal playlist's videos; emptied at the start of each non-empty summaries
	 * response in loadFavoriteVideos.
	 */
	private var playlistVideos = ArrayList<SharingVideoResponseItem>()

	fun getAccessToken() = accessToken
	fun getIsNetworkUnavailable() = isNetworkUnavailable
	fun getPlaylistVideos() = playlistVideos

	/**
	 * Only ever sets isNetworkUnavailable to true; it does not reset it when the network is back.
	 * The signed-in path leaves isSyncing true until one of the loaders reaches a favorites read.
	 */
	fun loadVideos() {
		if (!isNetworkAvailable(baseActivity)) {
			isNetworkUnavailable.set(true)
		}
		if (!accessToken.isNullOrEmpty()) {
			isSyncing.set(true)
			sendAppState()
			loadFavoriteVideos()

		} else {
			// Offline or signed-out path: read favorites from local storage and render them.
			// Errors are only logged, so the adapter keeps whatever it showed before.
			disposables += videoDao.getFavoriteVideos(true)
					.subscribeOn(Schedulers.from(LEGOTVApplication.backgroundExecutor))
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(Consumer<List<VideoItem>> {
						print(it.size)
						showFavoriteVideos(it)
					}, Consumer<Throwable> {
						Log.e(MyMoviesViewModel::class.java.simpleName, it.message, it)
					})
		}
	}

	/**
	 * Shows exactly one item, the latest stored video, in the favorites adapter. On a read failure
	 * it shows the built-in sample instead, and only the success branch clears the shared-owner
	 * map.
	 */
	fun loadMovieMakerVideos() {
		disposables += videoDao.getLatestVideo()
				.subscribeOn(Schedulers.from(LEGOTVApplication.backgroundExecutor))
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(Consumer<VideoItem> {
					val videoItems = ArrayList<VideoItem>()
					videoItems.add(it)
					MyMoviesAdapter.sharedOwners.clear()
					myMoviesManager.updateMyMovie(it, false, true, accessToken)
					showFavoriteVideos(videoItems)

				}, Consumer<Throwable> {
					val videoItems = ArrayList<VideoItem>()
					// Fallback item assembled from the companion constants and marked as a
					// favorite.
					val videoItem = VideoItem(
							SAMPLE_ID,
							SAMPLE_TITLE,
							SAMPLE_DESCRIPTION,
							SAMPLE_IMAGE_URI,
							SAMPLE_LANGUAGE,
							SAMPLE_DURATION,
							SAMPLE_AVAILABILITY,
							SAMPLE_SOURCE_URI,
							SAMPLE_DOWNLOAD_URI,
							favorite = true)
					videoItems.add(videoItem)
					myMoviesManager.updateMyMovie(videoItem, false, true, accessToken)
					showFavoriteVideos(videoItems)

				})
	}

	/**
	 * Fetches the user's own videos with a bearer token. Both the success and error branches clear
	 * isSyncing, so the spinner cannot stay on after this call ends.
	 */
	fun loadMovieMaker() {
		if (!isNetworkAvailable(baseActivity)) {
			isNetworkUnavailable.set(true)
		}
		if (!accessToken.isNullOrEmpty()) {
			isSyncing.set(true)
			disposables += VideoApi.VideoApiDefaults.getMyVideos(moviemakerService, "Bearer $accessToken", 0, 0, 6, null)
					.subscribeOn(Schedulers.from(LEGOTVApplication.backgroundExecutor))
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(Consumer<PagedVideoResponse> {
						isSyncing.set(false)
						showMovieMakerVideos(it)
					}, Consumer<Throwable> {
						isSyncing.set(false)
						val tag = MyMoviesActivity::class.java.simpleName
						Log.e(tag, it.message, it)
					})
		}
	}

	/**
	 * Picks the personal header image: the cover of the first favorite id, or the manager's
	 * default URI when there are no favorites. The same URI goes to the manager, the visible
	 * header and shared preferences.
	 */
	fun updateAppState() {
        disposables += MyMoviesManager.getFavoriteIds()
            .subscribeOn(Schedulers.from(LEGOTVApplication.backgroundExecutor))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<ArrayList<String>> { ids ->
                var imageUri: Uri = Uri.EMPTY
                // For example ids [X, Y] look up only X and use its cover image; a failed lookup
                // is swallowed, leaving the header unchanged.
                if (ids.isNotEmpty())
                {
                    val uuid = UUID.fromString(ids.first())
                    disposables += videoRepository.getVideo(uuid)
                        .subscribeOn(Schedulers.from(LEGOTVApplication.backgroundExecutor))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(Consumer<VideoItem> {
                            imageUri = it.image
                            myMoviesManager.setImageUri(imageUri)
                            setImageUri(imageUri)
                            saveImageUri(imageUri)
                        }, Consumer<Throwable> {
                        })
                } else {
                    imageUri = myMoviesManager.getDefaultUri()
                    myMoviesManager.setImageUri(imageUri)
                    setImageUri(imageUri)
                    saveImageUri(imageUri)
                }

            }, Consumer<Throwable> {
                Log.e(MyMoviesViewModel::class.java.simpleName, it.message, it)
            })
    }

    // commit() writes synchronously on the main thread.
    private fun saveImageUri(uri: Uri) {
        // Stores the Uri's string form under a fixed key, overwriting any earlier value.
        baseActivity.getSharedPreferences("com.alnolin.legotv.SHARED_PREFS", Context.MODE_PRIVATE)
                .edit().putString("com.alnolin.legotv.SHARED_PREFS_MY_MOVIES_IMAGE_URI", uri.toString()).commit()
    }

    /**
     * Writes both the adapter's header field and the bound observable for the tab selected by
     * isPersonal, each with its own ResizeableUri instance.
     */
    fun setImageUri(uri: Uri) {
		if (!isPersonal.get()) {
			myMovieMakerAdapter.topImageUri = ResizeableUri(imageResizer, uri);
			movieMakerVideoItem.set(ResizeableUri(imageResizer, uri))
		} else {
			myMoviesAdapter.headerUri = ResizeableUri(imageResizer, uri);
			personalVideoItem.set(ResizeableUri(imageResizer, uri))
		}
    }

    /**
     * CompositeDisposable.clear cancels pending work but keeps the container usable, so later load
     * calls can still add subscriptions. Both tabs are then marked empty with their headers
     * hidden.
     */
    fun clearVideos() {
        this.disposables.clear()
        this.isEmpty.set(true)
        myMoviesAdapter.headerHidden.set(true)

        this.isMovieMakerEmpty.set(true)
        myMovieMakerAdapter.headerHidden.set(true)
    }

    /**
     * Builds the favorites list in the order of MyMoviesManager.getFavoriteIds(), keeping only ids that
     * also appear in videos. For example, videos [A, B, C] with favoriteIds [C, X, A] gives [C,
     * A]. If an id occurs twice in videos, indexOf picks the first one.
     */
    private fun showFavoriteVideos(videos: List<VideoItem>) {
		var items = ArrayList<VideoItem>(videos)
        // Id strings sit at the same positions as items, so an index found here selects the
        // matching VideoItem.
        var isDownloadedVideo  = videos.map { it.invariantId.toString() }
		var videoItems = ArrayList<VideoItem>()
		// Snapshot of the current favorite ids; if it is null, no video qualifies and the list is
		// treated as empty.
		var temp = MyMoviesManager.getFavoriteIds().value
		// check if no videos are stored on device
		this.isEmpty.set(videos.isEmpty())
		// With no videos at all, the adapter is left untouched, so earlier rows remain in it while
		// isEmpty reports true.
		if(!items.isEmpty()) {

			if (temp != null) {
				for (i in temp) {
					var index = isDownloadedVideo.indexOf(i)
					if (index >= 0) {
						videoItems.add(items[index])
					}
				}
			}
			// if at least one favorite exists, we set header image
			if (!videoItems.isEmpty()) {
				val backgroundImage = videoItems[0].image;
				myMoviesAdapter.headerUri = ResizeableUri(imageResizer, backgroundImage)
			} else {
				// Videos exist but none is in the favorite id list, which counts as empty and
				// hides the header.
				this.isEmpty.set(true)
			}
			myMoviesAdapter.setItems(videoItems)
			// The header visibility always mirrors the final isEmpty value, so a non-empty list
			// shows the header.
			myMoviesAdapter.headerHidden.set(isEmpty.get())
		}
	}

    /**
     * Keeps only responses whose videoStatus equals "Approved", ignoring case, and whose first clip has
     * an HLS URL. If several HLS URLs exist, the last one wins.
     */
    private fun showMovieMakerVideos(b: PagedVideoResponse) {
		var items = ArrayList<VideoItem>()
		// A null videos list skips the loop and falls into the empty branch below.
		var f = b.videos
		f?.forEach { item ->
			var videoSourceUrl = ""
			val userId = item.videoStatus
			if (userId != null && userId.equals("Approved", ignoreCase = true)) {
				val videoClips = item.videoClips
				if (videoClips != null && videoClips.isNotEmpty()) {
					val videoClipResponse = item.videoClips?.get(0)
					videoClipResponse?.videoUrls?.forEach {
						val videoQuality = it.videoQuality
						if (videoQuality != null && videoQuality.equals("HLS", ignoreCase = true)) {
							if (it.videoUrl != null) {
								videoSourceUrl = it.videoUrl
							}
						}
					}
				}
				if (videoSourceUrl != "") {
					// A title, description or culture that is null becomes an empty string.
					// Duration is fixed at 0, and the HLS URL is used as both the source and the
					// download URI.
					val uuid = UUID.fromString(item.videoId)
					val title = item.title ?: ""
					val description = item.description ?: ""
					val uri = Uri.parse(item.videoClips?.get(0)?.coverImageUrl)
					val language = item.culture ?: ""
					val videoItem = VideoItem(uuid,
							title,
							description,
							uri,
							language,
							0,
							SAMPLE_AVAILABILITY,
							Uri.parse(videoSourceUrl),
							Uri.parse(videoSourceUrl))
					items.add(videoItem)
				}
			}
		}
		// The first kept item's cover becomes the movie-maker header, shared by the adapter and
		// the bound observable.
		if (items.isNotEmpty()) {
			DebugLog.log("not empty movie maker")
			myMovieMakerAdapter.topImageUri = ResizeableUri(imageResizer, items[0].image)
			movieMakerVideoItem.set(myMovieMakerAdapter.topImageUri)
			myMovieMakerAdapter.updateVideos(items)
			myMovieMakerAdapter.headerHidden.set(false)
			this.isMovieMakerEmpty.set(false)

		} else {
			myMovieMakerAdapter.headerHidden.set(true)
			this.isMovieMakerEmpty.set(true)
			// With nothing to show, the header falls back to the manager's default image.
			movieMakerVideoItem.set(ResizeableUri(imageResizer, myMoviesManager.getDefaultUri()))

		}
	}

	/**
	 * Every branch, whether playlists exist, none exist or the request fails, ends by reading
	 * local favorites, clearing isSyncing and calling showFavoriteVideos. No scheduler is set on
	 * the outer request, so its callbacks run on whatever thread getPlaylists emits on.
	 */
	private fun loadSharedWithMe()
	{
		val accessToken = this.accessToken ?: return
		disposables += sharingRepository.getPlaylists(accessToken)
				.subscribe(Consumer<SharedWithMeResponse> {
					Log.d("LEGOID", "${it.data.size} playlists shared with me")
					if (it.data.size > 0) {
						// newest shared playlists first
						val sortedPlaylists = it.data.sortedByDescending { playlist -> playlist.createdAt }
						Log.d("LEGOID", "these are the playlists shared with me: ${it.data}")
						// Each playlist is mapped on the background executor in parallel, and
						// sequential() merges the results back into one stream whose completion
						// runs the Action below.
						val ids = Flowable.fromIterable(sortedPlaylists)
						disposables += ids.parallel()
								.runOn(Schedulers.from(LEGOTVApplication.backgroundExecutor))
								.map { playlist -> downloadPlaylist(accessToken, playlist) }
								.sequential()
								.subscribe(Consumer<Unit> {
								}, Consumer<Throwable> { error ->
									Log.e("LEGOID", error.message, error)
								}, Action {
									// Rebuilding as a LinkedHashMap keeps the new order. For
									// example timestamps a=5 and b=9 give the keys [b, a], which
									// addFavorites then receives newest first.
									videoMetadata = LinkedHashMap(videoMetadata.toList()
											.sortedByDescending { entry -> entry.second.timestamp }
											.toMap())
									Log.d("LEGOID", "videos table is ${videoMetadata.keys}")
									MyMoviesManager.addFavorites(ArrayList(videoMetadata.keys))
									// Assigns the same map object, so later changes to
									// videoMetadata, including removeFavorite, are also seen
									// through sharedOwners.
									MyMoviesAdapter.sharedOwners = videoMetadata
									disposables += videoDao.getFavoriteVideos(true)
											.subscribeOn(Schedulers.from(LEGOTVApplication.backgroundExecutor))
											.observeOn(AndroidSchedulers.mainThread())
											.subscribe(Consumer<List<VideoItem>> { videos ->
												Log.d("LEGOID", "got back ${videos.size} from the database")
												isSyncing.set(false)
												showFavoriteVideos(videos)
											}, Consumer<Throwable> { error ->
												Log.e("LEGOID", error.message, error)
											})
								})
					} else {
						disposables += videoDao.getFavoriteVideos(true)
								.subscribeOn(Schedulers.from(LEGOTVApplication.backgroundExecutor))
								.observeOn(AndroidSchedulers.mainThread())
								.subscribe(Consumer<List<VideoItem>> { videos ->
									Log.d("LEGOID", "got back ${videos.size} from the database")
									isSyncing.set(false)
									showFavoriteVideos(videos)
								}, Consumer<Throwable> { error ->
									Log.e("LEGOID", error.message, error)
								})
					}
				}, Consumer<Throwable> {
					Log.e("LEGOID", "Error downloading shared-with-me!")
					disposables += videoDao.getFavoriteVideos(true)
							.subscribeOn(Schedulers.from(LEGOTVApplication.backgroundExecutor))
							.observeOn(AndroidSchedulers.mainThread())
							.subscribe(Consumer<List<VideoItem>> { videos ->
								isSyncing.set(false)
								showFavoriteVideos(videos)
							}, Consumer<Throwable> { error ->
								Log.e("LEGOID", error.message, error)
							})
				})
	}

	/**
	 * Both the subscription and its callbacks run on the background executor, so loadSharedWithMe
	 * is started off the main thread.
	 */
	private fun loadFavoriteVideos()
	{
		val accessToken = this.accessToken ?: return
		disposables += sharingRepository.getPlaylistSummaries(accessToken)
				.subscribeOn(Schedulers.from(LEGOTVApplication.backgroundExecutor))
				.observeOn(Schedulers.from(LEGOTVApplication.backgroundExecutor))
				.subscribe(Consumer<SharedWithMeResponse> {
					Log.d("LEGOID", "I have ${it.data.size} lists")
					if (it.data.size > 0) {
						playlistVideos.clear()
						// Only the first playlist named exactly "personal" is fetched; the break
						// stops the loop after it.
						for (playlist in it.data) {
							if (playlist.name == null || playlist.name != "personal") {
								continue
							}
							Log.d("LEGOID", "personal playlist id is ${playlist.id}")
							disposables += sharingRepository.getPlaylist(accessToken, playlist.id)
									.subscribe(Consumer<DownloadPlaylistResponseItem> { response ->
										showPersonalPlaylist(response)
									}, Consumer<Throwable> { error ->
										Log.e("LEGOID", error.message, error)
									})
							break
						}
						// Adds the ids present in playlistVideos at this point; entries are
						// appended later by showPersonalPlaylist as its request returns.
						MyMoviesManager.addFavorites(playlistVideos.map { video -> video.id })
					}
					// Runs after any successful summaries response, even one with no lists, so
					// shared playlists are still loaded.
					loadSharedWithMe()
				}, Consumer<Throwable> {
					// Sync failure path: show whatever favorites the local store already holds and
					// stop the syncing indicator.
					Log.e("LEGOID", "sync failed!")
					Log.d("LEGOID", "these should be displayed: ${videoMetadata.keys}")
					disposables += videoDao.getFavoriteVideos(true)
							.subscribeOn(Schedulers.from(LEGOTVApplication.backgroundExecutor))
							.observeOn(AndroidSchedulers.mainThread())
							.subscribe(Consumer<List<VideoItem>> { videos ->
								Log.d("LEGOID", "got back ${videos.size} from the database")
								isSyncing.set(false)
								showFavoriteVideos(videos)
							}, Consumer<Throwable> { error ->
								Log.e("LEGOID", error.message, error)
							})
				})
	}

	// stores the personal playlist videos as favorites in the database
	private fun showPersonalPlaylist(response: DownloadPlaylistResponseItem)
	{
		Log.d("LEGOID", "personal playlist has ${response.data.playlist.size} videos")
		// Clears the favorite flag on every stored video whose id is not a key of sharedOwners, so
		// shared videos keep their status. No scheduler is given, so the callable runs on the
		// subscribing thread.
		disposables += Single.fromCallable {
			Log.d("LEGOID", "deleting favorite status for every video except " + ArrayList(MyMoviesAdapter.sharedOwners.keys).toString())
			videoDao.removeFavoritesExcept(ArrayList(MyMoviesAdapter.sharedOwners.keys))
		}.subscribe(Consumer {
		}, Consumer<Throwable> { error ->
			Log.e("LEGOID", error.message, error)
		})
		// Empties the live favorite id list in place rather than replacing it.
		val favoriteIds = MyMoviesManager.getFavoriteIds().value
		favoriteIds?.clear()
		for (video in response.data.playlist) {
			playlistVideos.add(video)
			Log.d("LEGOID", "added video ${video.id} with title ${video.title} to personal videos")
			disposables += videoRepository.getVideo(UUID.fromString(video.id))
					.subscribe(Consumer<VideoItem> { item ->
						Log.d("LEGOID", "video ${item.invariantId} found in DB!")
						// A stored video that is already a favorite needs no write; otherwise it
						// is flagged and written back.
						if (!item.favorite) {
							item.favorite = true
							disposables += Single.fromCallable { videoDao.insertVideo(item) }
									.subscribe(Consumer {
										Log.d("LEGOID", "updated video ${video.id} in DB")
									}, Consumer<Throwable> {
										Log.d("LEGOID", "failed to update video ${video.id} in DB")
									})
						}
					}, Consumer<Throwable> {
						Log.d("LEGOID", "video ${video.id} with title ${video.title} not found in DB!")
						// A zero startDate means now, and a zero endDate means three calendar
						// months from now, giving a not-found video an availability window.
						val fromDate = if (video.startDate != 0L) {
							Date(video.startDate)
						} else {
							GregorianCalendar().time
						}
						Log.d("LEGOID", "from date is: $fromDate")
						val toDate = if (video.endDate != 0L) {
							Date(video.endDate)
						} else {
							val calendar = GregorianCalendar()
							calendar.add(Calendar.MONTH, 3)
							calendar.time
						}
						Log.d("LEGOID", "to date is: $toDate")
						// Rebuilds the item from the playlist entry with the language fixed to
						// "en"; the duration string is parsed as an integer.
						val videoItem = VideoItem(UUID.fromString(video.id),
								video.title,
								video.description,
								Uri.parse(video.coverImage),
								"en",
								Integer.parseInt(video.duration),
								Availability(fromDate, toDate),
								Uri.parse(video.videoUrl),
								Uri.parse(video.downloadUrl),
								favorite = true)
						disposables += Single.fromCallable { videoDao.insertVideo(videoItem) }
								.subscribe(Consumer {
									Log.d("LEGOID", "inserted video ${videoItem.invariantId} in DB")
								}, Consumer<Throwable> {
									Log.d("LEGOID", "failed to insert video ${video.id} in DB")
								})
					})
		}
	}

	private fun sendAppState()
	{
		val accessToken = this.accessToken ?: return
		// Fire-and-forget call: singleOrError turns the stream into a Single, and the BiConsumer
		// gets either the state or an error, logging a null state in the error case.
		disposables += AppStateApi.DefaultImpls.setAppState(appStateService, "Bearer $accessToken", null, 2, null).singleOrError()
				.subscribeOn(Schedulers.from(LEGOTVApplication.backgroundExecutor))
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(BiConsumer { appState, _ ->
					Log.d("LEGOID", "app state is: $appState")
				})
	}

	/**
	 * userId is reassigned when a newer playlist shares the same video; sharedCount starts at 1
	 * and grows with each further playlist, whose id is appended to playlistIdList.
	 */
	data class SharedVideoMetadata(var userId: String, val timestamp : Long, val playlistIdList: ArrayList<String>, var sharedCount : Int = 1)

	/**
	 * Only the first video of each downloaded playlist is recorded and stored; an empty or null
	 * playlist is logged and skipped.
	 */
	private fun downloadPlaylist(sharedBy: String, playlistItem: SharedWithMeResponseItem){
		val user = playlistItem.userId
		Log.d("LEGOID", "downloading playlist ${playlistItem.id} from user $user...")
		disposables += sharingRepository.getPlaylist(sharedBy, playlistItem.id)
				.subscribe(Consumer<DownloadPlaylistResponseItem> {
					if(it.data.playlist.isNullOrEmpty()){
						Log.e("LEGOID", "Error downloading playlist!")
						return@Consumer
					}
					val sharedVideo = it.data.playlist[0]
					Log.d("LEGOID", "downloaded video ${sharedVideo.id} from playlist ${playlistItem.id} ")
					// Callbacks from several parallel downloads can arrive at once, so reads and
					// writes of the map are serialized on the map itself.
					synchronized(videoMetadata) {
					if(videoMetadata.containsKey(sharedVideo.id)) {
						val temp = videoMetadata[sharedVideo.id]
						if (temp != null) {
							// Example: the entry has timestamp 100 and user A, and playlist p2 by
							// user B has createdAt 200. userId becomes B, sharedCount goes from 1
							// to 2, and playlistIdList becomes [p1, p2], while timestamp stays
							// 100.
							if(temp.timestamp < playlistItem.createdAt) {
								temp.userId = user
							}
							temp.sharedCount = temp.sharedCount + 1
							temp.playlistIdList.add(playlistItem.id)
						}
					}
					else{
						videoMetadata[sharedVideo.id] = SharedVideoMetadata(user, playlistItem.createdAt, arrayListOf<String>(playlistItem.id) )
					}
					}
					Log.d("LEGOID","added ${sharedVideo.id} with title ${sharedVideo.title}")
					disposables += videoRepository.getVideo(UUID.fromString(sharedVideo.id))
							.subscribe(Consumer<VideoItem> { item ->
								Log.d("LEGOID", "video ${sharedVideo.id} and title ${sharedVideo.title} found in DB")
								if (!item.favorite) {
									item.favorite = true
								}
								if (videoMetadata.containsKey(sharedVideo.id)) {
									// The playlist ids are stored as a JSON array string, for
									// example ["p1","p2"].
									item.playlistId = JSONArray(videoMetadata[sharedVideo.id]?.playlistIdList).toString()
									disposables += Single.fromCallable { videoDao.insertVideo(item) }
											.subscribe(Consumer {
												Log.d("LEGOID", "updated video ${sharedVideo.id} in DB")
											}, Consumer<Throwable> {
												Log.d("LEGOID", "failed to update video ${sharedVideo.id} in DB")
											})
								} else {
									Throwable("Shared map does not contains ${sharedVideo.id}")
								}
							}, Consumer<Throwable> {
								Log.d("LEGOID", "video ${sharedVideo.id} and title ${sharedVideo.title} not found in DB")
								// Same date fallback as for personal videos: now for a zero start
								// and three months ahead for a zero end.
								val fromDate = if (sharedVideo.startDate != 0L) {
									Date(sharedVideo.startDate)
								} else {
									GregorianCalendar().time
								}
								Log.d("LEGOID", "from date is: $fromDate")
								val toDate = if (sharedVideo.endDate != 0L) {
									Date(sharedVideo.endDate)
								} else {
									val calendar = GregorianCalendar()
									calendar.add(Calendar.MONTH, 3)
									calendar.time
								}
								Log.d("LEGOID", "to date is: $toDate")
								val videoItem = VideoItem(UUID.fromString(sharedVideo.id),
										sharedVideo.title,
										sharedVideo.description,
										Uri.parse(sharedVideo.coverImage),
										"en",
										Integer.parseInt(sharedVideo.duration),
										Availability(fromDate, toDate),
										Uri.parse(sharedVideo.videoUrl),
										Uri.parse(sharedVideo.downloadUrl),
										favorite = true,
										playlistId = JSONArray(videoMetadata[sharedVideo.id]?.playlistIdList).toString())
								disposables += Single.fromCallable { videoDao.insertVideo(videoItem) }
										.subscribe(Consumer {
											Log.d("LEGOID", "inserted video ${sharedVideo.id} in DB")
										}, Consumer<Throwable> {
											Log.d("LEGOID", "failed to insert video ${sharedVideo.id} in DB")
										})
							})
				}, Consumer<Throwable> {
					Log.e("LEGOID", "Error downloading playlist!")
				})
	}

	/**
	 * Clears only the in-memory shared metadata. After a completed shared load this is the same
	 * object as MyMoviesAdapter.sharedOwners, so that map empties too.
	 */
	fun removeFavorite(){
		videoMetadata.clear()
	}

}
