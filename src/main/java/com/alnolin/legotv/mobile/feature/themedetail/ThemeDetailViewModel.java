/*
 * Drives a theme detail screen through data-binding observables and a RelatedVideoAdapter.
 * refreshTheme cancels running work, resets the flags and calls loadTheme. loadTheme subscribes to
 * the theme and to its video list on the background executor and hands each result, on the main
 * thread, to bindTheme or applyVideos. loadOtherVideosIfNeeded can start one fetch of further
 * videos, whose successful results go to the adapter's related items. Every subscription is held
 * in one CompositeDisposable, so clear cancels all of them at once.
 */
package com.alnolin.legotv.mobile.feature.themedetail;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.alnolin.legotv.base.extensions.ExtensionsKt;
import com.alnolin.legotv.mobile.LEGOTVApplication;
import com.alnolin.legotv.mobile.feature.shared.ImageResizer;
import com.alnolin.legotv.mobile.feature.shared.videolist.RelatedVideoAdapter;
import com.alnolin.legotv.mobile.model.ResizeableUri;
import com.alnolin.legotv.mobile.model.Resource;
import com.alnolin.legotv.mobile.storage.theme.ThemeItem;
import com.alnolin.legotv.mobile.storage.theme.ThemeRepository;
import com.alnolin.legotv.mobile.storage.video.VideoItem;
import com.alnolin.legotv.mobile.storage.video.VideoRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.UUID;

import kotlin.jvm.internal.Intrinsics;

public final class ThemeDetailViewModel {
    /**
     * Starts true and is set to false after the first emission of the other-videos fetch; nothing
     * in this class sets it back, and refreshTheme does not reset it either.
     */
    private boolean autoLoadOther = true;
    /**
     * Holds every subscription made here so that clear and refreshTheme can cancel them together;
     * clearing keeps the container usable for later subscriptions.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final ObservableBoolean errorVisible;
    private final ObservableField<ResizeableUri> headerImage = new ObservableField<>(new ResizeableUri(null, null, 3, null));
    private final ObservableField<ResizeableUri> headerLogo = new ObservableField<>(new ResizeableUri(null, null, 3, null));
    private final ImageResizer imageUrlBuilder;
    /**
     * Starts true so the spinner shows before the first video result arrives; applyVideos turns it
     * off.
     */
    private final ObservableBoolean loadingVisible = new ObservableBoolean(true);
    /**
     * Blocks a second other-videos fetch while one is pending. It is reset by refreshTheme and
     * after each emission of that fetch, but not when the fetch ends in an error.
     */
    private boolean otherVideosRequested;
    private final ThemeRepository themeRepository;
    private final RelatedVideoAdapter themeVideoAdapter;
    private final ObservableField<String> title = new ObservableField<>("");
    private final VideoRepository videoRepository;

    /**
     * imageResizer is not null-checked like the other three arguments; it is passed unchanged into
     * each ResizeableUri that bindTheme builds.
     */
    public ThemeDetailViewModel(ThemeRepository themeRepository, VideoRepository videoRepository, RelatedVideoAdapter relatedVideoAdapter, ImageResizer imageResizer) {
        Intrinsics.checkParameterIsNotNull(themeRepository, "themeRepository");
        Intrinsics.checkParameterIsNotNull(videoRepository, "videoRepository");
        Intrinsics.checkParameterIsNotNull(relatedVideoAdapter, "themeVideoAdapter");
        this.themeRepository = themeRepository;
        this.videoRepository = videoRepository;
        this.themeVideoAdapter = relatedVideoAdapter;
        this.imageUrlBuilder = imageResizer;
        this.errorVisible = new ObservableBoolean(false);
    }

    public final RelatedVideoAdapter getThemeVideoAdapter() {
        return this.themeVideoAdapter;
    }

    public final ObservableField<String> getTitle() {
        return this.title;
    }

    public final ObservableField<ResizeableUri> getHeaderLogo() {
        return this.headerLogo;
    }

    public final ObservableField<ResizeableUri> getHeaderImage() {
        return this.headerImage;
    }

    public final ObservableBoolean getErrorVisible() {
        return this.errorVisible;
    }

    public final ObservableBoolean getLoadingVisible() {
        return this.loadingVisible;
    }

    /**
     * clear runs first so that results from the previous theme's subscriptions can no longer reach
     * the observables once the flags are reset.
     */
    public final void refreshTheme(UUID uuid) {
        Intrinsics.checkParameterIsNotNull(uuid, "themeId");
        clear();
        this.otherVideosRequested = false;
        this.errorVisible.set(false);
        this.loadingVisible.set(true);

        loadTheme(uuid);
    }

    /**
     * Subscribes twice, once for the theme and once for its videos, without clearing earlier
     * subscriptions. Calling it again without clear leaves both pairs writing into the same
     * observables, which is why refreshTheme clears first. A stream error is only logged and
     * leaves the spinner and error flags unchanged.
     */
    public final void loadTheme(UUID uuid) {
        Intrinsics.checkParameterIsNotNull(uuid, "themeId");
        CompositeDisposable themeContainer = this.disposables;
        Disposable disposable = this.themeRepository.getTheme(uuid).subscribeOn(Schedulers.from(LEGOTVApplication.Companion.getBackgroundExecutor())).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ThemeItem>() {
            @Override
            public final void accept(ThemeItem themeItem) {
                ThemeDetailViewModel viewModel = ThemeDetailViewModel.this;
                Intrinsics.checkExpressionValueIsNotNull(themeItem, "it");
                viewModel.bindTheme(themeItem);
            }
        }, LoadThemeErrorHandler.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull((Object) disposable, "themeRepository.loadThem\u2026error)\n                })");
        // Registering the subscription here is what lets clear cancel this stream later.
        ExtensionsKt.plusAssign(themeContainer, disposable);
        CompositeDisposable videoContainer = this.disposables;
        Disposable disposable2 = this.videoRepository.getThemeVideos(uuid).subscribeOn(Schedulers.from(LEGOTVApplication.Companion.getBackgroundExecutor())).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
            @Override
            public void accept(Object value) {
                accept((Resource) value);
            }

            public final void accept(Resource<? extends List<VideoItem>> resource) {
                ThemeDetailViewModel viewModel = ThemeDetailViewModel.this;
                Intrinsics.checkExpressionValueIsNotNull(resource, "it");
                viewModel.applyVideos(resource);
            }
        }, LoadVideosErrorHandler.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull((Object) disposable2, "videoRepository.getVideo\u2026error)\n                })");
        ExtensionsKt.plusAssign(videoContainer, disposable2);
    }

    /**
     * Builds two separate ResizeableUri instances from the same image URL, one for the headerImage
     * observable and one for the adapter's header model.
     */
    private final void bindTheme(ThemeItem themeItem) {
        this.title.set(themeItem.getTitle());
        this.headerImage.set(new ResizeableUri(this.imageUrlBuilder, themeItem.getImageUrl()));
        this.headerLogo.set(new ResizeableUri(this.imageUrlBuilder, themeItem.getBoxLogo()));
        this.themeVideoAdapter.setShowTopImage(true);
        this.themeVideoAdapter.notifyDataSetChanged();
        this.themeVideoAdapter.setHeaderModel(new ResizeableUri(this.imageUrlBuilder, themeItem.getImageUrl()));
    }

    /**
     * The repository's refreshTheme is evaluated first on every call, then the flags. The fetch
     * starts only when that call returns false, no fetch is pending and auto-loading is still on.
     * Example: a first call that gets false starts a fetch; a second call before any result sees
     * otherVideosRequested true and does nothing; after the first result autoLoadOther is false,
     * so later calls never fetch.
     */
    public final void loadOtherVideosIfNeeded(UUID uuid) {
        Intrinsics.checkParameterIsNotNull(uuid, "themeId");
        if (!this.videoRepository.refreshTheme(uuid) && !this.otherVideosRequested && this.autoLoadOther) {
            this.otherVideosRequested = true;
            loadOtherVideos(uuid);
        }
    }

    private final void loadOtherVideos(UUID uuid) {
        CompositeDisposable container = this.disposables;
        Disposable disposable = this.videoRepository.fetchThemeVideos(uuid).subscribeOn(Schedulers.from(LEGOTVApplication.Companion.getBackgroundExecutor())).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
            @Override
            public void accept(Object value) {
                accept((Resource) value);
            }

            public final void accept(Resource<? extends List<VideoItem>> resource) {
                ThemeDetailViewModel viewModel = ThemeDetailViewModel.this;
                Intrinsics.checkExpressionValueIsNotNull(resource, "it");
                viewModel.applyOtherVideos(resource);
                // Both flags are updated for every emitted Resource whatever its status, so even a
                // LOADING emission ends automatic loading.
                ThemeDetailViewModel.this.otherVideosRequested = false;
                ThemeDetailViewModel.this.autoLoadOther = false;
            }
        }, LoadOtherVideosErrorHandler.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull((Object) disposable, "videoRepository.getOther\u2026error)\n                })");
        ExtensionsKt.plusAssign(container, disposable);
    }

    /**
     * A null or empty list never replaces the adapter's current items.
     */
    private final void applyVideos(Resource<? extends List<VideoItem>> resource) {
        switch (resource.getStatus()) {
            case SUCCESS:
                if (resource.getData() != null && !((List) resource.getData()).isEmpty()) {
                    this.themeVideoAdapter.setItems(resource.getData());
                    this.themeVideoAdapter.notifyDataSetChanged();
                }
                // Hidden even when the list was empty, so an empty successful result shows neither
                // the spinner nor the error.
                this.loadingVisible.set(false);
                return;
            case LOADING:
                // Data that arrives while still loading is shown early and ends the spinner; an
                // empty LOADING result keeps the spinner on.
                if (resource.getData() != null && !((List) resource.getData()).isEmpty()) {
                    this.themeVideoAdapter.setItems(resource.getData());
                    this.loadingVisible.set(false);
                    return;
                }
                return;
            case ERROR:
                // The error view appears only when the adapter holds nothing. With items already
                // shown, an error leaves both the list and the spinner state unchanged.
                if (this.themeVideoAdapter.isEmpty()) {
                    this.errorVisible.set(true);
                    this.loadingVisible.set(false);
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Only SUCCESS reaches the adapter, and its data is passed on even when it is null; LOADING
     * and ERROR results are dropped.
     */
    private final void applyOtherVideos(Resource<? extends List<VideoItem>> resource) {
        switch (resource.getStatus()) {
            case SUCCESS:

                this.themeVideoAdapter.setRelatedItems((List) resource.getData());
                return;
            default:
                return;
        }
    }

    /**
     * Cancels every subscription made so far; the flags and observables keep their current values.
     */
    public final void clear() {
        this.disposables.clear();
    }
}
