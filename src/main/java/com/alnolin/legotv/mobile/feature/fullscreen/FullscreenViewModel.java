/*
 * Holds the fullscreen player screen's state as data-binding observables and loads what that
 * screen needs: the video itself, a related-video list chosen by where the video came from, and a
 * geoblock check. Each loader runs its RxJava source on the application's background executor and
 * observes on the Android main thread. It then either hands the result to a callback from the
 * caller or sets an error flag, so callbacks and flag changes happen on the UI thread.
 * loadSourceContent reads the origin and source id fixed at construction, and updateRelatedVideos
 * keeps hasRelatedVideos in step with the adapter.
 */
package com.alnolin.legotv.mobile.feature.fullscreen;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import com.alnolin.legotv.mobile.LEGOTVApplication;
import com.alnolin.legotv.mobile.feature.shared.relatedvideo.RelatedVideoAdapter;
import com.alnolin.legotv.mobile.model.Resource;
import com.alnolin.legotv.mobile.model.Status;
import com.alnolin.legotv.mobile.network.geoblock.GeoblockApi;
import com.alnolin.legotv.mobile.network.geoblock.GeoblockResponse;
import com.alnolin.legotv.mobile.storage.recommendation.RecommendationRepository;
import com.alnolin.legotv.mobile.storage.video.VideoItem;
import com.alnolin.legotv.mobile.storage.video.VideoRepository;
import com.alnolin.sdk.core.config.Configuration2;

import java.util.List;
import java.util.UUID;

@SuppressWarnings("MagicNumber")
public final class FullscreenViewModel {
    private final VideoRepository videoRepository;
    private final RecommendationRepository recommendationRepository;
    private final Configuration2 config;
    private final GeoblockApi geoblockService;

    /**
     * The adapter the related-video list binds to; updateRelatedVideos replaces its items.
     */
    @NonNull private final RelatedVideoAdapter relatedVideoAdapter;

    /**
     * autoPlay starts true, while every other flag starts false and downloadProgress starts at 0.
     */
    @NonNull private final ObservableBoolean autoPlay = new ObservableBoolean(true);
    /**
     * Set true when any loadVideo branch fails, whatever the source; this class never sets it back
     * to false.
     */
    @NonNull private final ObservableBoolean recommendationError = new ObservableBoolean(false);
    /**
     * Set true when the request in checkGeoblock fails, and not cleared here.
     */
    @NonNull private final ObservableBoolean geoblockError = new ObservableBoolean(false);
    /**
     * True only after updateRelatedVideos receives a non-empty list; origins without related
     * videos set it false.
     */
    @NonNull private final ObservableBoolean hasRelatedVideos = new ObservableBoolean(false);
    /**
     * This flag and the three download fields below are only exposed through getters; this class
     * never changes them.
     */
    @NonNull private final ObservableBoolean showControls = new ObservableBoolean(false);
    @NonNull private final ObservableBoolean downloading = new ObservableBoolean(false);
    @NonNull private final ObservableBoolean downloaded = new ObservableBoolean(false);
    @NonNull private final ObservableInt downloadProgress = new ObservableInt(0);

    /**
     * Decides in loadSourceContent where related videos come from.
     */
    @NonNull private final FullscreenVideoActivity.VideoOrigin videoOrigin;
    @NonNull private final VideoItem videoItem;
    /**
     * Id of the theme or playlist for the origin; when it is null, THEME and PLAYLIST load nothing
     * and leave hasRelatedVideos unchanged.
     */
    private final @Nullable UUID sourceId;


    /**
     * Only stores its arguments; nothing loads until loadVideo, loadSourceContent or checkGeoblock
     * is called.
     */
    public FullscreenViewModel(
            @NonNull VideoRepository videoRepository,
            @NonNull RecommendationRepository recommendationRepository,
            @NonNull Configuration2 config,
            @NonNull GeoblockApi geoblockService,
            @NonNull RelatedVideoAdapter relatedVideoAdapter,
            @NonNull FullscreenVideoActivity.VideoOrigin videoOrigin,
            @Nullable UUID sourceId,
            @NonNull VideoItem videoItem
    ) {
        this.videoRepository = videoRepository;
        this.recommendationRepository = recommendationRepository;
        this.config = config;
        this.geoblockService = geoblockService;
        this.relatedVideoAdapter = relatedVideoAdapter;
        this.videoOrigin = videoOrigin;
        this.sourceId = sourceId;
        this.videoItem = videoItem;
    }

    public @NonNull RelatedVideoAdapter getRelatedVideoAdapter() {
        return relatedVideoAdapter;
    }

    /**
     * The fields are final, so each getter returns the same observable for the object's lifetime
     * and a binding made once keeps seeing later changes.
     */
    public @NonNull ObservableBoolean getAutoPlay() {
        return autoPlay;
    }

    public @NonNull ObservableBoolean getRecommendationError() {
        return recommendationError;
    }

    public @NonNull ObservableBoolean getGeoblockError() {
        return geoblockError;
    }

    public @NonNull ObservableBoolean getHasRelatedVideos() {
        return hasRelatedVideos;
    }

    public @NonNull ObservableBoolean getShowControls() {
        return showControls;
    }

    public @NonNull ObservableBoolean getDownloading() {
        return downloading;
    }

    public @NonNull ObservableBoolean getDownloaded() {
        return downloaded;
    }

    public @NonNull ObservableInt getDownloadProgress() {
        return downloadProgress;
    }

    /**
     * Loads one video by id from the repository chosen by videoSource and passes it to callback on
     * the main thread. On error the callback is not called and recommendationError becomes true
     * instead. An enum value not listed in the switch loads nothing.
     */
    public void loadVideo(@NonNull UUID videoId, @NonNull FullscreenVideoActivity.VideoSource videoSource, @NonNull Function1<? super VideoItem, Unit> callback) {
        switch (videoSource) {
            case DEFAULT:
                // Runs the repository call on the app's background executor and delivers both
                // success and error on the main thread, so the callback and the observable flag
                // are touched only from the UI thread.
                videoRepository.getVideoAtTime(videoId)
                        .subscribeOn(Schedulers.from(LEGOTVApplication.Companion.getBackgroundExecutor()))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DefaultVideoConsumer(callback),
                                new Consumer<Throwable>() {
                                    @Override
                                    public final void accept(Throwable it) {
                                        recommendationError.set(true);
                                    }
                                });
                break;
            // Reads through recommendationRepository rather than videoRepository.
            case RECOMMENDATION:
                recommendationRepository.loadVideoItem(videoId)
                        .subscribeOn(Schedulers.from(LEGOTVApplication.Companion.getBackgroundExecutor()))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new RecommendationConsumer(callback),
                                new Consumer<Throwable>() {
                                    @Override
                                    public final void accept(Throwable it) {
                                        recommendationError.set(true);
                                    }
                                });
                break;
            // Makes the same repository call as DEFAULT; only the consumer wrapper differs.
            case LOCAL:
                videoRepository.getVideoAtTime(videoId)
                        .subscribeOn(Schedulers.from(LEGOTVApplication.Companion.getBackgroundExecutor()))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new LocalVideoConsumer(callback),
                                new Consumer<Throwable>() {
                                    @Override
                                    public final void accept(Throwable it) {
                                        recommendationError.set(true);
                                    }
                                });
                break;
        }
    }

    /**
     * Fills or clears the related-video list according to videoOrigin. THEME fetches the theme's
     * videos asynchronously. PLAYLIST with an id feeds in an empty SUCCESS resource. MYMOVIES,
     * MYMOVIES_SHARED, MOVIEMAKER and DOWNLOADS set hasRelatedVideos false directly, and any other
     * value changes nothing.
     */
    public void loadSourceContent() {
        switch (videoOrigin) {
            case THEME:
                // Copies the nullable field into a local before checking it for null.
                UUID uuid = sourceId;
                if (uuid != null) {
                    // The raw Consumer casts let the wildcard-typed resource consumer and the
                    // shared ErrorLogger match the parameter types of subscribe. A fetch error is
                    // only logged, so hasRelatedVideos keeps its previous value.
                    videoRepository.fetchThemeVideos(uuid)
                            .subscribeOn(Schedulers.from(LEGOTVApplication.Companion.getBackgroundExecutor()))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe((Consumer) new Consumer<Resource<? extends List<VideoItem>>>() {
                                // Each emitted resource goes through updateRelatedVideos, so if
                                // the source emits more than once the latest emission decides the
                                // flag.
                                @Override
                                public final void accept(Resource<? extends List<VideoItem>> resource) {
                                    updateRelatedVideos(resource);
                                }
                            }, (Consumer) ErrorLogger.INSTANCE);
                }
                break;
            case PLAYLIST:
                // Example: with a non-null sourceId the empty list reaches updateRelatedVideos,
                // whose size check fails, so hasRelatedVideos becomes false; with a null id the
                // flag is left as it was.
                if (sourceId != null) {
                    updateRelatedVideos(new Resource<List<VideoItem>>(Status.SUCCESS, CollectionsKt.emptyList(), null));
                }
                break;
            case MYMOVIES:
                hasRelatedVideos.set(false);
                break;
            case MYMOVIES_SHARED:
                hasRelatedVideos.set(false);
                break;
            case MOVIEMAKER:
                hasRelatedVideos.set(false);
                break;
            case DOWNLOADS:
                hasRelatedVideos.set(false);
                break;
            // Any other origin leaves hasRelatedVideos unchanged.
            default:
        }
    }

    /**
     * Asks the geoblock service about this video in the configured market and passes the response
     * to callback on the main thread; if the request fails, geoblockError is set and the callback
     * is not called.
     */
    public void checkGeoblock(@NonNull UUID videoId, @NonNull Function1<? super GeoblockResponse, Unit> callback) {
            // The request key is the video's UUID string, an underscore, then the market code from
            // config, in the form "<uuid>_<code>".
            geoblockService.getMediaPlayer(videoId.toString() + "_" + config.getMarket().getCode())
                    .subscribeOn(Schedulers.from(LEGOTVApplication.Companion.getBackgroundExecutor()))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new GeoblockConsumer(callback),
                            new Consumer<Throwable>() {
                                @Override
                                public final void accept(Throwable it) {
                                    geoblockError.set(true);
                                }
                            });
    }

    /**
     * Shows related videos only for non-null data with at least one item. Example: two items go to
     * setItems and the flag becomes true. Null data or zero items only set the flag false and do
     * not clear the adapter, so earlier items stay in it.
     */
    private void updateRelatedVideos(@NonNull Resource<? extends List<VideoItem>> resource) {
        if (resource.getData() != null && resource.getData().size() > 0) {
            relatedVideoAdapter.setItems(resource.getData());
            hasRelatedVideos.set(true);
        } else {
            hasRelatedVideos.set(false);
        }
    }
}
