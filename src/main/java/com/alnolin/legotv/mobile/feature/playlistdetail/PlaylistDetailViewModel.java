/*
 * Drives the playlist detail screen. It pulls a playlist and several video lists from the
 * repositories, publishes title, header image, error and loading state through data-binding
 * observables, and fills one shared RelatedVideoAdapter. Every stream does its work on the
 * application's background executor and delivers on the main thread. From there, static forwarders
 * hand each result to bindPlaylist or to an apply method that switches on Status. The flags
 * playlistLoaded and videosLoaded feed the loading observable through updateContentVisibility.
 * loadPlaylist starts the main streams, loadOtherIfNeeded adds one extra fetch, and dispose or
 * reload cancel what is running.
 */
package com.alnolin.legotv.mobile.feature.playlistdetail;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.alnolin.legotv.base.extensions.ExtensionsKt;
import com.alnolin.legotv.mobile.LEGOTVApplication;
import com.alnolin.legotv.mobile.feature.shared.ImageResizer;
import com.alnolin.legotv.mobile.feature.shared.videolist.RelatedVideoAdapter;
import com.alnolin.legotv.mobile.model.ResizeableUri;
import com.alnolin.legotv.mobile.model.Resource;
import com.alnolin.legotv.mobile.model.Status;
import com.alnolin.legotv.mobile.storage.playlist.PlaylistItem;
import com.alnolin.legotv.mobile.storage.playlist.PlaylistRepository;
import com.alnolin.legotv.mobile.storage.video.VideoItem;
import com.alnolin.legotv.mobile.storage.video.VideoRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Collection;
import java.util.List;
import java.util.UUID;

/**
 * Has no lifecycle hooks of its own, so its subscriptions keep running until dispose() or reload()
 * clears them.
 */
public final class PlaylistDetailViewModel {
    /**
     * Holds the subscriptions started here; clear() in dispose() cancels them and keeps the
     * container usable for reload.
     */
    private final CompositeDisposable disposables;
    private final ObservableField<String> playlistTitle;
    private final ObservableInt headerColor;
    private final ObservableField<ResizeableUri> playlistInfo;
    private final ObservableBoolean errorVisible;
    private final ObservableBoolean loading;
    /**
     * Turned off by the first other-videos emission, after which loadOtherIfNeeded never starts
     * another fetch.
     */
    private boolean autoLoadEnabled;
    /**
     * True from the start of an other-videos fetch until its first emission, which blocks
     * overlapping fetches; an error or a dispose before that emission leaves it true.
     */
    private boolean otherLoadRequested;
    /**
     * Both flags start true and loading is their AND, so loading goes false once either is
     * cleared. videosLoaded is cleared by a videos SUCCESS, or by an ERROR only on an empty
     * adapter. playlistLoaded is cleared by a SUCCESS or ERROR of the loadPlaylistVideos stream,
     * not of the playlist stream.
     */
    private boolean videosLoaded;
    private boolean playlistLoaded;
    private final VideoRepository videoRepository;
    private final ImageResizer sharedState;
    /**
     * Used only by applyRecommended to set up the layout manager once.
     */
    private final PlaylistDetailActivity activity;
    private final PlaylistRepository playlistRepository;
    /**
     * Shared target for items, promoted items, related items and the header model.
     */
    private final RelatedVideoAdapter playlistVideoAdapter;

    public final RelatedVideoAdapter getPlaylistVideoAdapter() {
        return this.playlistVideoAdapter;
    }

    /**
     * Only stores dependencies and creates observables; no stream starts until loadPlaylist.
     */
    public PlaylistDetailViewModel(final PlaylistRepository playlistRepository,
                                   final VideoRepository videoRepository,
                                   RelatedVideoAdapter playlistVideoAdapter,
                                   ImageResizer sharedState,
                                   PlaylistDetailActivity activity) {
        super();

        this.playlistRepository = playlistRepository;
        this.videoRepository = videoRepository;
        this.playlistVideoAdapter = playlistVideoAdapter;
        this.sharedState = sharedState;
        this.activity = activity;

        disposables = new CompositeDisposable();
        playlistTitle = new ObservableField<>("");
        headerColor = new ObservableInt(0);
        // Placeholder header until bindPlaylist replaces it; if applyRecommended succeeds first,
        // this placeholder is what it copies into the adapter header.
        playlistInfo = new ObservableField<>(new ResizeableUri(null, null, 3, null));
        errorVisible = new ObservableBoolean(false);
        // loading starts true to match the two load flags below, which it mirrors through
        // updateContentVisibility.
        loading = new ObservableBoolean(true);
        videosLoaded = true;
        playlistLoaded = true;
        autoLoadEnabled = true;
    }

    public final ObservableField<String> getPlaylistTitle() {
        return this.playlistTitle;
    }

    public final ObservableInt getHeaderColor() {
        return this.headerColor;
    }

    public final ObservableField<ResizeableUri> getPlaylistInfo() {
        return this.playlistInfo;
    }

    public final ObservableBoolean getErrorVisible() {
        return this.errorVisible;
    }

    public final ObservableBoolean getLoading() {
        return this.loading;
    }

    /**
     * Starts three streams for the same id. The playlist result goes to bindPlaylist,
     * getPlaylistVideos to applyVideos, and loadPlaylistVideos to applyRecommended. Each error
     * goes only to its own logger and leaves errorVisible and the visibility flags as they are. Calling
     * this again without dispose() adds a second set of subscriptions beside the first.
     */
    public final void loadPlaylist(UUID playlistId) {
        CompositeDisposable compositeDisposable = this.disposables;
        // subscribeOn moves repository work to the background executor and observeOn returns
        // results to the main thread, so the handlers change observables and adapter only from
        // there.
        Disposable subscription = playlistRepository.loadPlaylist(playlistId)
                .subscribeOn(Schedulers.from(LEGOTVApplication.Companion.getBackgroundExecutor()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer)(new Consumer<PlaylistItem>() {
                    @Override
                    public final void accept(PlaylistItem it) {
                        PlaylistDetailViewModel playlistDetailViewModel = PlaylistDetailViewModel.this;
                        PlaylistDetailViewModel.access$dispatchPlaylist(playlistDetailViewModel, it);
                    }
                }), PlaylistErrorLogger.INSTANCE);
        ExtensionsKt.plusAssign(compositeDisposable, subscription);

        compositeDisposable = this.disposables;
        // Every emission of this stream, LOADING ones included, reaches applyVideos; only SUCCESS,
        // or ERROR on an empty adapter, changes loading.
        subscription = videoRepository.getPlaylistVideos(playlistId)
                .subscribeOn(Schedulers.from(LEGOTVApplication.Companion.getBackgroundExecutor()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer)(new Consumer() {
                    @Override
                    public void accept(Object value) {
                        handleVideos((Resource)value);
                    }
                    
                    public final void handleVideos(Resource<? extends List<VideoItem>> it) {
                        PlaylistDetailViewModel.access$dispatchVideos(PlaylistDetailViewModel.this, it);
                    }
                }), VideoErrorLogger.INSTANCE);
        ExtensionsKt.plusAssign(compositeDisposable, subscription);

        compositeDisposable = this.disposables;
        // Results here go to applyRecommended, which sets the promoted items and header and clears
        // playlistLoaded.
        subscription = videoRepository.loadPlaylistVideos(playlistId)
                .subscribeOn(Schedulers.from(LEGOTVApplication.Companion.getBackgroundExecutor()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer)(new Consumer() {
                    @Override
                    public void accept(Object value) {
                        handleRecommended((Resource)value);
                    }
                    
                    public final void handleRecommended(Resource<? extends List<VideoItem>> it) {
                        PlaylistDetailViewModel.access$dispatchRecommended(PlaylistDetailViewModel.this, it);
                    }
                }), RecommendedErrorLogger.INSTANCE);
        ExtensionsKt.plusAssign(compositeDisposable, subscription);
    }

    /**
     * Sets title and header image only; the header reaches the adapter only when a later
     * applyRecommended SUCCESS reads playlistInfo.
     */
    private final void bindPlaylist(PlaylistItem playlist) {
        playlistTitle.set(playlist.getTitle());
        playlistInfo.set(new ResizeableUri(sharedState, playlist.getImageUrl()));
    }

    // Starts a single fetch of other videos unless one is running or auto loading was turned off.
    public final void loadOtherIfNeeded(UUID playlistId) {
        // Example: the repository lacks the id, nothing is pending and auto load is on, so a fetch
        // starts and otherLoadRequested blocks a second call until the first emission.
        if (!videoRepository.hasPlaylistId(playlistId) && !otherLoadRequested && autoLoadEnabled) {
            otherLoadRequested = true;
            loadOtherVideos(playlistId);
        }
    }

    /**
     * Results go to applyOther; errors reach only the logger and leave both flags as they are.
     */
    private final void loadOtherVideos(UUID playlistId) {
        CompositeDisposable compositeDisposable = this.disposables;
        Disposable subscription = videoRepository.fetchPlaylistVideos(playlistId)
                .subscribeOn(Schedulers.from(LEGOTVApplication.Companion.getBackgroundExecutor()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer)(new Consumer() {
                    @Override
                    public void accept(Object value) {
                        handleOther((Resource)value);
                    }
                    
                    public final void handleOther(Resource<? extends List<VideoItem>> it) {
                        PlaylistDetailViewModel.access$dispatchOther(PlaylistDetailViewModel.this, it);
                        // Both flags change after applyOther on the first emission of any status,
                        // so later emissions still update the adapter but no new fetch starts.
                        otherLoadRequested = false;
                        autoLoadEnabled = false;
                    }
                }), OtherVideosErrorLogger.INSTANCE);
        ExtensionsKt.plusAssign(compositeDisposable, subscription);
    }

    /**
     * Fills the main video list by Status; any status not listed changes nothing.
     */
    private final void applyVideos(Resource<? extends List<VideoItem>> videos) {
        Status status = videos.getStatus();
        switch (status) {
            case LOADING:
                // LOADING with cached data fills the adapter without calling notifyDataSetChanged
                // and without touching loading.
                if (videos.getData() != null && !((Collection) videos.getData()).isEmpty()) {
                    playlistVideoAdapter.setItems(videos.getData());
                }
                break;
            case SUCCESS:
                if (videos.getData() != null && !((Collection) videos.getData()).isEmpty()) {
                    playlistVideoAdapter.setItems(videos.getData());
                    playlistVideoAdapter.notifyDataSetChanged();
                }
                // Runs even when data was null or empty. It clears videosLoaded, so loading
                // turns false after any SUCCESS.
                updateContentVisibility(null, false);
                break;
            case ERROR:
                // An error while items are already shown is ignored; only an empty adapter
                // switches to the error state.
                if (playlistVideoAdapter.isEmpty()) {
                    errorVisible.set(true);
                    updateContentVisibility(null, false);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Handles the promoted list; LOADING and other statuses change nothing.
     */
    private final void applyRecommended(Resource<? extends List<VideoItem>> recommended) {
        Status status = recommended.getStatus();
        switch (status) {
            case SUCCESS:
                // The data is passed on as it is, without a null or empty check.
                playlistVideoAdapter.setPromotedItems(recommended.getData());
                ResizeableUri info = playlistInfo.get();
                if (info != null) {
                    playlistVideoAdapter.setHeaderModel(info);
                }
                updateContentVisibility(false, null);
                // The activity's layoutConfigured flag makes configureLayoutManager run once per
                // activity, across reloads and repeated SUCCESS emissions.
                if (!activity.getLayoutConfigured().get()) {
                    activity.configureLayoutManager();
                    activity.getLayoutConfigured().set(true);
                }
                break;

            // An error clears playlistLoaded just as SUCCESS does, so loading ends up false
            // either way.
            case ERROR:
                updateContentVisibility(false, null);
                break;
            default:
                break;
        }
    }

    // A null argument leaves the matching flag unchanged; content shows only while both flags are set.
    private final void updateContentVisibility(Boolean playlistLoaded, Boolean videosLoaded) {
        if (playlistLoaded != null) {
            this.playlistLoaded = playlistLoaded;
        }
        if (videosLoaded != null) {
            this.videosLoaded = videosLoaded;
        }
        // Example: the start state (true, true) gives loading true; a videos SUCCESS passes (null,
        // false), keeping playlistLoaded true and giving true && false = false.
        loading.set(this.playlistLoaded && this.videosLoaded);
    }

    /**
     * Only SUCCESS is used; LOADING and ERROR leave the related items untouched.
     */
    private final void applyOther(Resource<? extends List<VideoItem>> other) {
        Status status = other.getStatus();
        switch (status) {
            case SUCCESS:
                playlistVideoAdapter.setRelatedItems(other.getData());
                playlistVideoAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    public final void dispose() {
        // clear() disposes each subscription but, unlike CompositeDisposable.dispose(), still
        // accepts new ones afterwards, which reload relies on.
        disposables.clear();
    }

    /**
     * dispose() runs first, so the earlier subscriptions go to disposables.c() before new ones
     * join the same container. Then errorVisible and both flags are reset, making loading true,
     * before the three streams restart.
     */
    public final void reload(UUID playlistId) {
        dispose();
        errorVisible.set(false);
        updateContentVisibility(true, true);
        loadPlaylist(playlistId);
    }

    /**
     * These static forwarders let the anonymous consumers in loadPlaylist and loadOtherVideos
     * reach the private bind and apply methods.
     */
    public static final void access$dispatchPlaylist(PlaylistDetailViewModel playlistDetailViewModel, PlaylistItem playlist) {
        playlistDetailViewModel.bindPlaylist(playlist);
    }

    public static final void access$dispatchVideos(PlaylistDetailViewModel playlistDetailViewModel, Resource videos) {
        playlistDetailViewModel.applyVideos((Resource)videos);
    }

    public static final void access$dispatchRecommended(PlaylistDetailViewModel playlistDetailViewModel, Resource videos) {
        playlistDetailViewModel.applyRecommended((Resource)videos);
    }

    public static final void access$setOtherLoadRequested$p(PlaylistDetailViewModel playlistDetailViewModel, boolean booleanValue) {
        playlistDetailViewModel.otherLoadRequested = booleanValue;
    }

    public static final void access$setAutoLoadEnabled$p(PlaylistDetailViewModel playlistDetailViewModel,
            boolean booleanValue) {
        playlistDetailViewModel.autoLoadEnabled = booleanValue;
    }

    public static final void access$dispatchOther(PlaylistDetailViewModel playlistDetailViewModel, Resource videos) {
        playlistDetailViewModel.applyOther((Resource)videos);
    }
}
