/*
 * Drives the home screen: loadContent starts four subscriptions (downloaded videos, playlists,
 * themes, promo) that work on the application's background executor and deliver on the main thread
 * to a matching handle method. The handlers fill the playlist and theme adapters or the promo
 * binder and set per-section loading and empty flags. updateVisibility then folds those flags and
 * the network check into the data-binding observables for the offline view and the progress
 * indicator. All subscriptions share one CompositeDisposable: refresh clears it, resets the flags
 * and loads again, while clearDisposables also disposes the container itself.
 */
package com.alnolin.legotv.mobile.feature.home;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.util.Log;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableFloat;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import com.alnolin.legotv.base.extensions.ExtensionsKt;
import com.alnolin.legotv.mobile.LEGOTVApplication;
import com.alnolin.legotv.mobile.feature.downloads.DownloadsManager;
import com.alnolin.legotv.mobile.feature.home.playlist.PlaylistAdapter;
import com.alnolin.legotv.mobile.feature.home.promo.PromoBinder;
import com.alnolin.legotv.mobile.feature.home.theme.ThemeAdapter;
import com.alnolin.legotv.mobile.feature.playlistdetail.PlaylistDetailActivity;
import com.alnolin.legotv.mobile.feature.themedetail.ThemeDetailActivity;
import com.alnolin.legotv.mobile.model.Resource;
import com.alnolin.legotv.mobile.storage.playlist.PlaylistItem;
import com.alnolin.legotv.mobile.storage.playlist.PlaylistRepository;
import com.alnolin.legotv.mobile.storage.promo.PromoItem;
import com.alnolin.legotv.mobile.storage.promo.PromoItemRepository;
import com.alnolin.legotv.mobile.storage.theme.ThemeItem;
import com.alnolin.legotv.mobile.storage.theme.ThemeRepository;
import com.alnolin.legotv.mobile.storage.video.VideoItem;
import com.alnolin.legotv.mobile.storage.video.VideoStorage;
import com.alnolin.legotv.mobile.util.AndroidUtilsKt;

import java.util.List;
import java.util.UUID;

public final class HomePresenter {
    /**
     * Empty companion; it carries no members.
     */
    public static final Companion Companion = new Companion(null);
    private final VideoStorage videoDao;
    private final HomeActivity homeActivity;
    private final PlaylistRepository playlistRepository;
    private final ThemeRepository themeRepository;
    private final PromoItemRepository promoRepository;
    private final PlaylistAdapter playlistAdapter;
    private final ThemeAdapter themeAdapter;
    private final PromoBinder promoAdapter;
    /**
     * Holds every load subscription. refresh clears it to cancel loads still running before it
     * starts new ones, and clearDisposables disposes it.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Per-section state read only by updateVisibility. The empty flags start false and the loading
     * flags start true, so before any result arrives the progress indicator shows and the offline
     * view depends only on the network.
     */
    private boolean playlistsEmpty;
    private boolean playlistsLoading = true;
    private boolean promosLoading = true;
    private boolean themesEmpty;
    private boolean themesLoading = true;
    /**
     * Exposed through the getters below. offlineVisible starts false and progressVisible starts
     * true, which matches the initial flags.
     */
    private final androidx.databinding.ObservableBoolean offlineVisible = new androidx.databinding.ObservableBoolean(false);
    private final androidx.databinding.ObservableBoolean progressVisible = new androidx.databinding.ObservableBoolean(true);
    /**
     * Only reachable through getCarouselPosition; nothing in this class writes it, so it stays 0.0
     * unless a holder of the getter sets it.
     */
    private final androidx.databinding.ObservableFloat carouselPosition = new androidx.databinding.ObservableFloat(0.0f);
    /**
     * Set true only when a promo SUCCESS carries data, and set false on a promo ERROR.
     */
    private final androidx.databinding.ObservableBoolean promoVisible = new androidx.databinding.ObservableBoolean(false);

    public final androidx.databinding.ObservableBoolean getOfflineVisible() {
        return this.offlineVisible;
    }

    public final androidx.databinding.ObservableBoolean getProgressVisible() {
        return this.progressVisible;
    }

    public final androidx.databinding.ObservableFloat getCarouselPosition() {
        return this.carouselPosition;
    }

    public final androidx.databinding.ObservableBoolean getPromoVisible() {
        return this.promoVisible;
    }

    /**
     * Kotlin's parameter checks reject a null argument before any field is assigned, so a
     * presenter never exists with a missing dependency.
     */
    public HomePresenter(PlaylistRepository playlistRepository, PlaylistAdapter playlistAdapter, ThemeRepository themeRepository, ThemeAdapter themeAdapter, PromoItemRepository promoRepository, PromoBinder promoAdapter, HomeActivity homeActivity, VideoStorage videoDao) {
        Intrinsics.checkParameterIsNotNull(playlistRepository, "playlistRepository");
        Intrinsics.checkParameterIsNotNull(playlistAdapter, "playlistAdapter");
        Intrinsics.checkParameterIsNotNull(themeRepository, "themeRepository");
        Intrinsics.checkParameterIsNotNull(themeAdapter, "themeAdapter");
        Intrinsics.checkParameterIsNotNull(promoRepository, "promoRepository");
        Intrinsics.checkParameterIsNotNull(promoAdapter, "promoAdapter");
        Intrinsics.checkParameterIsNotNull(homeActivity, "homeActivity");
        Intrinsics.checkParameterIsNotNull(videoDao, "videoDao");
        this.playlistRepository = playlistRepository;
        this.playlistAdapter = playlistAdapter;
        this.themeRepository = themeRepository;
        this.themeAdapter = themeAdapter;
        this.promoRepository = promoRepository;
        this.promoAdapter = promoAdapter;
        this.homeActivity = homeActivity;
        this.videoDao = videoDao;
    }

    /**
     * Each load subscribes at once, so results can arrive in any order, and every handler has to
     * cope with the other sections still loading.
     */
    public final void loadContent() {
        loadDownloadedVideos();
        loadPlaylists();
        loadThemes();
        loadPromos();
    }

    public final PlaylistAdapter getPlaylistAdapter() {
        return this.playlistAdapter;
    }

    public final ThemeAdapter getThemeAdapter() {
        return this.themeAdapter;
    }

    /**
     * Passes true to getDownloadedVideos and hands each emitted list to handleDownloadedVideos on
     * the main thread; an error goes to DownloadedVideosErrorLogger and ends the stream.
     */
    private final void loadDownloadedVideos() {
        // The application's background executor builds the scheduler. The subscription is
        // kept in disposables through plusAssign, so clearDisposables can reach it.
        Disposable subscribe = this.videoDao.getDownloadedVideos(true)
                .subscribeOn(Schedulers.from(LEGOTVApplication.Companion.getBackgroundExecutor())).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    // The raw Consumer receives Object, so this bridge casts to List and forwards
                    // to the typed overload below; an emission of any other type would throw
                    // ClassCastException.
                    @Override
                    public void accept(Object o) {
                        accept((List) o);
                    }

                    public final void accept(List<VideoItem> list) {
                        Intrinsics.checkExpressionValueIsNotNull(list, "it");
                        HomePresenter.this.handleDownloadedVideos(list);
                    }
                }, DownloadedVideosErrorLogger.INSTANCE);
        // Throws if subscribe returned null; the string is used only as the failure message.
        Intrinsics.checkExpressionValueIsNotNull(subscribe, "videoDao.getDownloadedVi\u2026ge, error)\n            })");
        ExtensionsKt.plusAssign(this.disposables, subscribe);
    }

    /**
     * Same threading as the downloaded-videos load. Each Resource emission, whether LOADING,
     * SUCCESS or ERROR, is routed to handlePlaylists. A stream-level error reaches only
     * PlaylistLoadErrorLogger and leaves playlistsLoading as it was.
     */
    private final void loadPlaylists() {
        Disposable subscribe = this.playlistRepository.loadPlaylists()
                .subscribeOn(Schedulers.from(LEGOTVApplication.Companion.getBackgroundExecutor())).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) {
                        accept((Resource) o);
                    }

                    public final void accept(Resource<? extends List<PlaylistItem>> resource) {
                        Intrinsics.checkExpressionValueIsNotNull(resource, "it");
                        HomePresenter.this.handlePlaylists(resource);
                    }
                }, PlaylistLoadErrorLogger.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(subscribe, "playlistRepository.loadA\u2026ge, error)\n            })");
        ExtensionsKt.plusAssign(this.disposables, subscribe);
    }

    /**
     * Same pattern as loadPlaylists: each theme Resource goes to handleThemes, and a stream-level
     * error only reaches ThemeLoadErrorLogger without touching themesLoading.
     */
    private final void loadThemes() {
        Disposable subscribe = this.themeRepository.getThemes()
                .subscribeOn(Schedulers.from(LEGOTVApplication.Companion.getBackgroundExecutor())).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) {
                        accept((Resource) o);
                    }

                    public final void accept(Resource<? extends List<ThemeItem>> resource) {
                        Intrinsics.checkExpressionValueIsNotNull(resource, "it");
                        HomePresenter.this.handleThemes(resource);
                    }
                }, ThemeLoadErrorLogger.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(subscribe, "themeRepository.loadAllT\u2026ge, error)\n            })");
        ExtensionsKt.plusAssign(this.disposables, subscribe);
    }

    /**
     * Same pattern for the single promo item; each Resource is logged and then handed to
     * handlePromo, and a stream-level error goes only to PromoLoadErrorLogger.
     */
    private final void loadPromos() {
        Disposable subscribe = this.promoRepository.loadPromoItems()
                .subscribeOn(Schedulers.from(LEGOTVApplication.Companion.getBackgroundExecutor())).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) {
                        accept((Resource) o);
                    }

                    public final void accept(Resource<PromoItem> resource) {
                        // The fixed text serves as the log tag and the Resource's toString serves
                        // as the message.
                        Log.d("Promo content received", resource.toString());
                        Intrinsics.checkExpressionValueIsNotNull(resource, "it");
                        HomePresenter.this.handlePromo(resource);
                    }
                }, PromoLoadErrorLogger.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(subscribe, "promoRepository.loadProm\u2026ge, error)\n            })");
        ExtensionsKt.plusAssign(this.disposables, subscribe);
    }

    /**
     * clear disposes the current subscriptions. dispose then marks the container itself as
     * disposed, and RxJava's CompositeDisposable disposes anything added after that at once,
     * unlike refresh, which only clears.
     */
    public final void clearDisposables() {
        this.disposables.clear();
        this.disposables.dispose();
    }

    /**
     * Clears rather than disposes, so the same container can take the new subscriptions. The
     * playlist and theme flags and both observables are reset before loadContent, so the progress
     * indicator shows at once and stale empty states from the last round cannot reach
     * updateVisibility.
     */
    public final void refresh() {
        this.disposables.clear();
        this.playlistsEmpty = false;
        this.playlistsLoading = true;
        this.themesEmpty = false;
        this.themesLoading = true;
        this.offlineVisible.set(false);
        this.progressVisible.set(true);
        loadContent();
    }

    /**
     * Registers each downloaded video's invariant id, as its UUID string, with DownloadsManager's
     * companion. An empty list does nothing, and nothing is removed here, so ids from earlier
     * emissions stay registered.
     */
    private final void handleDownloadedVideos(List<VideoItem> list) {
        for (VideoItem videoItem : list) {
            DownloadsManager.Companion companion = DownloadsManager.Companion;
            String uuid = videoItem.getInvariantId().toString();
            Intrinsics.checkExpressionValueIsNotNull(uuid, "videoItem.invariantId.toString()");
            companion.addVideoId(uuid);
        }
    }

    /**
     * Maps one playlist Resource onto the adapter and the two playlist flags, then recomputes
     * visibility; the default branch covers any other status and changes nothing.
     */
    private final void handlePlaylists(Resource<? extends List<PlaylistItem>> resource) {
        boolean z = false;
        switch (resource.getStatus()) {
            case SUCCESS:
                List list = (List) resource.getData();
                // Replaces the adapter content only with a non-empty list, so a null or empty
                // SUCCESS keeps what was shown before, such as cached items from LOADING.
                if (list != null && (list.isEmpty() ^ true)) {
                    this.playlistAdapter.replaceItems(resource.getData());
                }
                // The section counts as empty only when the adapter holds nothing and the new data
                // is null or empty. For example, an adapter holding 5 cached items plus an empty
                // SUCCESS gives playlistsEmpty false.
                if (this.playlistAdapter.isEmpty()) {
                    List list2 = (List) resource.getData();
                    if (list2 == null || !(!list2.isEmpty())) {
                        z = true;
                    }
                }
                this.playlistsEmpty = z;
                this.playlistsLoading = false;
                updateVisibility();
                return;
            // LOADING with cached data shows it early and clears the loading and empty flags (an
            // ERROR may have come first); LOADING with no data changes nothing and waits for
            // SUCCESS or ERROR.
            case LOADING:
                List list3 = (List) resource.getData();
                if (list3 != null && (!list3.isEmpty())) {
                    this.playlistAdapter.replaceItems(resource.getData());
                    this.playlistsEmpty = false;
                    this.playlistsLoading = false;
                    updateVisibility();
                    return;
                }
                return;
            // An error marks the section empty only if nothing is on screen, so items from an
            // earlier LOADING or SUCCESS stay visible; loading ends either way.
            case ERROR:
                if (this.playlistAdapter.isEmpty()) {
                    this.playlistsEmpty = true;
                }
                this.playlistsLoading = false;
                updateVisibility();
                return;
            default:
                return;
        }
    }

    /**
     * Applies the same SUCCESS, LOADING and ERROR rules as handlePlaylists to themeAdapter,
     * themesEmpty and themesLoading.
     */
    private final void handleThemes(Resource<? extends List<ThemeItem>> resource) {
        boolean z = false;
        switch (resource.getStatus()) {
            case SUCCESS:
                List list = (List) resource.getData();
                if (list != null && (list.isEmpty() ^ true)) {
                    ThemeAdapter.replaceItems(this.themeAdapter, resource.getData(), null, 2, null);
                }
                if (this.themeAdapter.isEmpty()) {
                    List list2 = (List) resource.getData();
                    if (list2 == null || !(!list2.isEmpty())) {
                        z = true;
                    }
                }
                this.themesEmpty = z;
                this.themesLoading = false;
                updateVisibility();
                return;
            // Non-empty cached themes are shown at once and end theme loading; a LOADING without
            // data is ignored.
            case LOADING:
                List list3 = (List) resource.getData();
                if (list3 != null && (!list3.isEmpty())) {
                    ThemeAdapter.replaceItems(this.themeAdapter, resource.getData(), null, 2, null);
                    this.themesEmpty = false;
                    this.themesLoading = false;
                    updateVisibility();
                    return;
                }
                return;
            // As with playlists, themes already on screen keep themesEmpty unchanged when an error
            // arrives.
            case ERROR:
                if (this.themeAdapter.isEmpty()) {
                    this.themesEmpty = true;
                }
                this.themesLoading = false;
                updateVisibility();
                return;
            default:
                return;
        }
    }

    /**
     * Only SUCCESS and ERROR act. LOADING falls to the default branch and leaves promosLoading
     * true, which keeps the progress indicator on unless the screen is offline.
     */
    private final void handlePromo(final Resource<PromoItem> resource) {
        switch (resource.getStatus()) {
            case SUCCESS:
                // A SUCCESS without data keeps the promo hidden but still ends promo loading.
                if (resource.getData() != null) {
                    this.promoVisible.set(true);
                    PromoBinder promoBinder = this.promoAdapter;
                    PromoItem data = resource.getData();
                    // The screen orientation is read from the base context's resources
                    // configuration and passed to bind as an int; the activity itself is passed as
                    // the context.
                    Context baseContext = this.homeActivity.getBaseContext();
                    Intrinsics.checkExpressionValueIsNotNull(baseContext, "homeActivity.baseContext");
                    Resources resources = baseContext.getResources();
                    Intrinsics.checkExpressionValueIsNotNull(resources, "homeActivity.baseContext.resources");
                    // The click handler reads resource.getData() again when clicked; a promo with
                    // no video URL does nothing.
                    View.OnClickListener listener = new View.OnClickListener() {
                        @Override
                        public final void onClick(View view) {
                            String videoUrl = ((PromoItem) resource.getData()).getVideoUrl();
                            if (videoUrl != null) {
                                // buildDetailIntent returns null for links it does not recognise,
                                // so this guard makes such promos inert instead of crashing.
                                Intent intent = buildDetailIntent((Context) homeActivity, videoUrl, ((PromoItem) resource.getData()).getTitle());
                                if (intent != null) {
                                    homeActivity.startActivity(intent);
                                }
                            }
                        }
                    };
                    Context context = this.homeActivity;
                    promoBinder.bind(data, resources.getConfiguration().orientation, listener, context);
                }
                this.promosLoading = false;
                updateVisibility();
                return;
            // Sets the offline view and hides the promo. updateVisibility runs right after and
            // recomputes offlineVisible from the section flags and the network check, so the
            // offline view stays on only if one of those calls for it.
            case ERROR:
                this.offlineVisible.set(true);
                this.promosLoading = false;
                this.promoVisible.set(false);
                updateVisibility();
                return;
            default:
                return;
        }
    }

    // Resolves a promo link to the theme or playlist detail screen it points at; null for any other link.
    private final Intent buildDetailIntent(Context context, String videoUrl, String title) {
        if (StringsKt.contains((CharSequence) videoUrl, (CharSequence) "legotv://theme/", false)) {
            ThemeDetailActivity.Companion themeIntents = ThemeDetailActivity.Companion;
            UUID themeId = UUID.fromString(StringsKt.substringAfter(videoUrl, "legotv://theme/", videoUrl));
            Intrinsics.checkExpressionValueIsNotNull(themeId, "UUID.fromString(videoUrl\u2026tringAfter(PREFIX_THEME))");
            return themeIntents.createIntent(context, themeId, title);
        } else if (!StringsKt.contains((CharSequence) videoUrl, (CharSequence) "legotv://playlist/", false)) {
            return null;
        } else {
            // Playlist links are handled the same way with the playlist prefix, and 0 is passed as
            // the last argument to createIntent.
            PlaylistDetailActivity.Companion companion = PlaylistDetailActivity.Companion;
            UUID playlistId = UUID.fromString(StringsKt.substringAfter(videoUrl, "legotv://playlist/", videoUrl));
            Intrinsics.checkExpressionValueIsNotNull(playlistId, "UUID.fromString(videoUrl\u2026ngAfter(PREFIX_PLAYLIST))");
            return companion.createIntent(context, playlistId, title, 0);
        }
    }

    // Offline view wins over the progress indicator.
    private final void updateVisibility() {
        // Offline whenever either section ended empty or the network is down; the promo flags play
        // no part here.
        this.offlineVisible.set(this.playlistsEmpty || this.themesEmpty || !AndroidUtilsKt.isNetworkAvailable((Context) this.homeActivity));
        // Example: playlists loaded, themes still loading, network up gives offline false and
        // progress true; once themes finish and the promo arrives, progress turns false.
        this.progressVisible.set((this.playlistsLoading || this.themesLoading || this.promosLoading) && !this.offlineVisible.get());
    }

    /**
     * Holds no members; the public constructor only delegates to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
