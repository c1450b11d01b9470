/*
 * Keeps favorite videos in step across an in-memory id list, the local video store and the user's
 * remote personal playlist. The id list sits in a companion BehaviorSubject shared by all
 * instances, and its helpers edit the held ArrayList in place and re-emit it. updateMyMovie edits
 * that list and stores the video's flag on the background executor. syncFavorites then feeds the
 * store's favorites to SyncConsumer for upload. The lateinit properties must be set before the
 * calls that read them.
 */
package com.alnolin.legotv.mobile.feature.mymovies

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.util.Log

import com.alnolin.legotv.R
import com.alnolin.legotv.base.extensions.plusAssign
import com.alnolin.legotv.mobile.LEGOTVApplication
import com.alnolin.legotv.mobile.storage.playlist2.PlaylistApi
import com.alnolin.legotv.mobile.storage.video.VideoItem
import com.alnolin.legotv.mobile.storage.video.VideoStorage
import com.alnolin.sdk.analytics.Analytics

import java.util.concurrent.Callable

import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class MyMoviesManager(context: Context, videoDao: VideoStorage) {
    lateinit var sharingRepository: PlaylistApi
    lateinit var legoTracking: Analytics

    private val videoDao = videoDao
    /**
     * An android.resource URI for the my_movies drawable, built once; getImageUri falls back to
     * it.
     */
    private val defaultUri = getDrawableUri(context, R.drawable.my_movies)
    private var imageUri: Uri? = null
    /**
     * Set by createFirstMovieAdded; updateMyMovie emits on it when a video is added to an empty
     * list outside first setup.
     */
    lateinit var firstMovieAdded: PublishSubject<Boolean>
    val context: Context = context
    private val disposables = CompositeDisposable()
    @JvmField
    internal var favoriteDisposables = CompositeDisposable()

    companion object {
        // Ids of the favorite videos, newest first.
        private var favoriteIdsSubject: BehaviorSubject<ArrayList<String>> = BehaviorSubject.createDefault(ArrayList())

        fun getFavoriteIds(): BehaviorSubject<ArrayList<String>> {
            return favoriteIdsSubject
        }

        // Prepends only if absent: [b, a] plus c gives [c, b, a], while adding b again neither
        // changes the list nor emits.
        fun addFavorite(videoId: String) {
            val list: ArrayList<String>? = getFavoriteIds().value
            if (list != null && !list.contains(videoId)) {
                list.add(0, videoId)
                getFavoriteIds().onNext(list)
            }
        }

        // Prepends the ids not yet listed, in their given order: [a] plus [c, b, a] gives [c, b,
        // a]. It emits even when nothing is added.
        fun addFavorites(VideoIds: List<String>) {
            val list: ArrayList<String>? = getFavoriteIds().value
            if (list != null) {
                list.addAll(0, VideoIds.filter { !list.contains(it) })
                getFavoriteIds().onNext(list)
            }
        }

        fun removeFavorite(videoId: String) {
            val list: ArrayList<String>? = getFavoriteIds().value
            if (list != null) {
                list.remove(videoId)
                getFavoriteIds().onNext(list)
            }
        }

        fun isFavorite(videoId: String): Boolean {
            val list: ArrayList<String>? = getFavoriteIds().value
            if (list != null) {
                for (id in list) {
                    if (videoId == id) {
                        return true
                    }
                }
            }
            return false
        }

        // Sets the flag only to true, never back to false, and returns the same list it mutated.
        fun markFavorites(videos: List<VideoItem>): List<VideoItem> {
            for (i in videos.indices) {
                if (isFavorite(videos[i].invariantId.toString())) {
                    videos[i].favorite = true
                }
            }
            return videos
        }
    }

    /**
     * The store write runs on the background executor; only a successful write leads to a sync,
     * since a failed one is swallowed.
     */
    private fun updateVideoFavorite(video: VideoItem, favorite: Boolean, userId: String?) {
        Log.e("LEGOID","updateVideoFavorite")
        video.favorite = favorite
        disposables += Single.fromCallable {
            videoDao.insertVideo(video)
        }.subscribeOn(Schedulers.from(LEGOTVApplication.backgroundExecutor))
                .observeOn(Schedulers.from(LEGOTVApplication.backgroundExecutor))
                .subscribe({
                    syncFavorites(userId)
                    // Only removing a video with a non-blank playlistId also sends updatePlaylists
                    // for it.
                    if (!favorite && !video.playlistId.isNullOrBlank()) {
                        video.playlistId?.let { uploadVideo(userId, it) }
                    }
                }, EmptyErrorConsumer.INSTANCE)
    }

    fun removeAll(userId: String?) {
        // Not kept in disposables, so dispose does not cancel this clear.
        Single.fromCallable {
            videoDao.clearFavorites()
        }.subscribeOn(Schedulers.from(LEGOTVApplication.backgroundExecutor))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe()

        // remove all favorites
        val myFavoriteList: ArrayList<String>? = getFavoriteIds().value
        // Clears the list object the subject holds and re-emits it, so observers see it empty.
        myFavoriteList?.clear()
        myFavoriteList?.let { getFavoriteIds().onNext(it) }

        // With a null userId PlaylistLoader returns null, which RxJava 2 fromCallable turns into
        // an error that EmptyErrorConsumer swallows.
        disposables += Flowable.fromCallable(PlaylistLoader(this, userId))
                .subscribeOn(Schedulers.from(LEGOTVApplication.backgroundExecutor))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({}, EmptyErrorConsumer.INSTANCE)

        disposables += Flowable.fromCallable(object: Callable<Disposable?> {
            override fun call(): Disposable? {
                return if (userId != null) {
                    sharingRepository.getAllPlaylists(userId).subscribe(UnsubscribeAllSuccessConsumer.INSTANCE, UnsubscribeAllErrorConsumer.INSTANCE)
                } else {
                    null
                }
            }
        }).subscribeOn(Schedulers.from(LEGOTVApplication.backgroundExecutor))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({}, EmptyErrorConsumer.INSTANCE)
    }

    fun updateMyMovie(myMovie: VideoItem, isRemoval: Boolean, isFirstSetup: Boolean, userId: String?) {
        System.out.print(myMovie.title)

        val myFavoriteList: ArrayList<String>? = getFavoriteIds().value
        // Checked before the list changes, and a null list fails the test. Since the branch needs
        // !isRemoval, it emits false.
        if (myFavoriteList?.size == 0 && !isRemoval && !isFirstSetup) {
            firstMovieAdded.onNext(isRemoval)
        }

        if (isRemoval) {
            removeFavorite(myMovie.invariantId.toString())
        } else {
            legoTracking.trackCustom(context.getString(R.string.track_video_my_movie), HashMap(mapOf(
                    context.getString(R.string.track_video_key_guid) to myMovie.invariantId)))
            addFavorite(myMovie.invariantId.toString())
        }
        updateVideoFavorite(myMovie, !isRemoval, userId)
    }

    /**
     * Adds the ids of the favorites kept in the local store to the in-memory list (the store's
     * last written first) and emits the list once.
     */
    fun loadFavoriteIds(): Single<ArrayList<String>> {
        // firstOrError takes only the store's first list. Reversing and then prepending puts its
        // last item first: store [x, y] with [a] held gives [y, x, a].
        return videoDao.getFavoriteVideos(true).firstOrError().map { videos ->
            addFavorites(videos.map { it.invariantId.toString() }.reversed())
            getFavoriteIds().value ?: ArrayList()
        }
    }

    fun isMyMovie(myVideo: VideoItem): Boolean {
        val myFavoriteList: ArrayList<String>? = getFavoriteIds().value
        myFavoriteList?.forEach {
            if (myVideo.invariantId.toString() == it) {
                return true
            }
        }
        return false
    }

    fun setImageUri(myMovie: Uri) {
        imageUri = myMovie
    }

    fun getDefaultUri() = defaultUri

    fun getImageUri(): Uri = imageUri ?: defaultUri

    /**
     * Replaces the subject, so subscribers to an earlier one get nothing more; call it before the
     * first add.
     */
    fun createFirstMovieAdded() {
        firstMovieAdded = PublishSubject.create<Boolean>()
    }

    fun dispose() {
        disposables.clear()
        favoriteDisposables.clear()
    }

    private fun getDrawableUri(context: Context, drawableId: Int): Uri {
        return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE +
                "://${context.resources.getResourcePackageName(drawableId)}" +
                "/${context.resources.getResourceTypeName(drawableId)}" +
                "/${context.resources.getResourceEntryName(drawableId)}")
    }

    /**
     * Clearing first cancels the prior sync and its uploads; SyncConsumer then runs on every
     * favorites list the store emits while subscribed.
     */
    fun syncFavorites(userId: String?) {
        favoriteDisposables.clear()
        favoriteDisposables += videoDao.getFavoriteVideos(true)
                .subscribeOn(Schedulers.from(LEGOTVApplication.backgroundExecutor))
                .observeOn(Schedulers.from(LEGOTVApplication.backgroundExecutor))
                .subscribe(SyncConsumer(this, userId), SyncErrorConsumer.INSTANCE)
    }

    /**
     * Does nothing without a user id, and this request is kept in neither container.
     */
    private fun uploadVideo(userId: String?, playlistToBeRemoved: String) {
        if (userId != null) {
            sharingRepository.updatePlaylists(userId, playlistToBeRemoved)
                    .subscribeOn(Schedulers.from(LEGOTVApplication.backgroundExecutor))
                    .observeOn(Schedulers.from(LEGOTVApplication.backgroundExecutor))
                    .subscribe(UnsubscribeSuccessConsumer.INSTANCE, UnsubscribeErrorConsumer.INSTANCE)
        }
    }
}
