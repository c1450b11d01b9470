/*
 * Supplies playlists for the market set in Configuration2, whose identifier serves as the language
 * key for both stored rows and the playlist API request. loadPlaylists pairs the DAO's live query
 * with the API call and passes NetworkBoundResource two steps. The first is a mapper that turns
 * complete response items into PlaylistItems. The second is a saver that puts a fixed "My movies"
 * item at the front and writes the whole list in one insertAll. loadPlaylist reads a single stored
 * item by id for the current market and makes no API call.
 */
package com.alnolin.legotv.mobile.storage.playlist;

import android.net.Uri;

import io.reactivex.functions.Function;
import io.reactivex.Flowable;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.Charsets;

import com.alnolin.legotv.mobile.playlists.PlaylistApi;
import com.alnolin.legotv.mobile.playlists.PlaylistResponseItem;
import com.alnolin.legotv.mobile.feature.mymovies.MyMoviesManager;
import com.alnolin.legotv.mobile.model.Resource;
import com.alnolin.legotv.mobile.util.NetworkBoundResource;
import com.alnolin.sdk.core.config.Configuration2;
import com.alnolin.sdk.core.locale.LocaleId;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public final class PlaylistRepository {
    private final PlaylistItemDao dao;

    private final MyMoviesManager myMoviesManager;

    private final PlaylistApi service;

    private final Configuration2 config;

    public PlaylistRepository(PlaylistItemDao dao, MyMoviesManager myMoviesManager, PlaylistApi service, Configuration2 config) {
        Intrinsics.checkParameterIsNotNull(dao, "dao");
        Intrinsics.checkParameterIsNotNull(myMoviesManager, "myMoviesManager");
        Intrinsics.checkParameterIsNotNull(service, "service");
        Intrinsics.checkParameterIsNotNull(config, "config");
        this.dao = dao;
        this.myMoviesManager = myMoviesManager;
        this.service = service;
        this.config = config;
    }

    public final Flowable<Resource<List<PlaylistItem>>> loadPlaylists() {
        PlaylistItemDao playlistDao = this.dao;
        LocaleId market = this.config.getMarket();
        Intrinsics.checkExpressionValueIsNotNull(market, "config.market");
        String identifier = market.getIdentifier();
        Intrinsics.checkExpressionValueIsNotNull(identifier, "config.market.identifier");
        // The query is bound to the market identifier read here; if the market changes later, this
        // Flowable keeps querying the old language.
        Flowable fromDb = playlistDao.loadByLanguage(identifier);
        PlaylistApi playlistApi = this.service;
        market = this.config.getMarket();
        Intrinsics.checkExpressionValueIsNotNull(market, "config.market");
        identifier = market.getIdentifier();
        Intrinsics.checkExpressionValueIsNotNull(identifier, "config.market.identifier");

        // Stores the fetched playlists with the "My movies" entry in front
        final class SaveWithMyMovies extends Lambda implements Function1 {
            /**
             * Arity 1 tells Kotlin's Lambda base class that invoke takes one argument.
             */
            SaveWithMyMovies() {
                super(1);
            }

            @Override
            public Object invoke(Object items) {
                // Bridge for callers that see only Function1: the argument is cast to List, so
                // anything else throws ClassCastException.
                invoke((List) items);
                return Unit.INSTANCE;
            }

            public final void invoke(List<PlaylistItem> it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                Intrinsics.checkExpressionValueIsNotNull(Uri.EMPTY, "Uri.EMPTY");
                // Mode 0 is private mode. A saved cover URI string wins, and the manager's default
                // Uri is used only when none was stored.
                String cover = myMoviesManager.getContext().getSharedPreferences("com.alnolin.legotv.SHARED_PREFS", 0)
                        .getString("com.alnolin.legotv.SHARED_PREFS_MY_MOVIES_IMAGE_URI", null);
                Uri coverUri;
                if (cover != null) {
                    coverUri = Uri.parse(cover);
                    Intrinsics.checkExpressionValueIsNotNull(coverUri, "Uri.parse(cover)");
                } else {
                    coverUri = myMoviesManager.getDefaultUri();
                }
                byte[] bytes = "12345".getBytes(Charsets.UTF_8);
                Intrinsics.checkExpressionValueIsNotNull(bytes, "(this as java.lang.String).getBytes(charset)");
                // A name-based UUID built from fixed bytes is the same on every call and every
                // run. The stored row therefore keeps one id across saves, and INSERT OR REPLACE
                // can replace it on a key conflict instead of adding another.
                UUID myMoviesId = UUID.nameUUIDFromBytes(bytes);
                Intrinsics.checkExpressionValueIsNotNull(myMoviesId, "UUID.nameUUIDFromBytes(\"12345\".toByteArray())");
                LocaleId currentMarket = config.getMarket();
                Intrinsics.checkExpressionValueIsNotNull(currentMarket, "config.market");
                String marketIdentifier = currentMarket.getIdentifier();
                Intrinsics.checkExpressionValueIsNotNull((Object) marketIdentifier, "config.market.identifier");
                PlaylistItem myMovies = new PlaylistItem(myMoviesId, "My movies", coverUri, marketIdentifier);
                // Copies the incoming list so the argument is left untouched; inserting at index 0
                // puts the entry first, e.g. three fetched playlists become four rows with "My
                // movies" leading.
                List items = CollectionsKt.toMutableList((Collection) it);
                items.add(0, myMovies);
                dao.insertAll(items);
            }
        }

        Function saveCallResult = (Function) (new Function() {
            public Object apply(Object responseItems) {
                return this.toPlaylistItems((List) responseItems);
            }

            // Drops every item whose isComplete is false, then maps the rest in their original
            // order; e.g. five response items with three complete give three PlaylistItems.
            public final List toPlaylistItems(List responseItem) {
                Intrinsics.checkParameterIsNotNull(responseItem, "responseItem");
                Iterable responseItems = (Iterable) responseItem;
                Collection completeItems = (Collection) (new ArrayList());

                Iterator iterator = responseItems.iterator();
                while (iterator.hasNext()) {
                    Object element = iterator.next();
                    if (((PlaylistResponseItem) element).isComplete()) {
                        completeItems.add(element);
                    }
                }

                responseItems = (Iterable) ((List) completeItems);
                // collectionSizeOrDefault returns the size for a Collection and 10 otherwise; the
                // filtered list is a Collection, so capacity equals the count of complete items.
                Collection playlistItems = (Collection) (new ArrayList(CollectionsKt.collectionSizeOrDefault(responseItems, 10)));

                Iterator completeIterator = responseItems.iterator();

                while (completeIterator.hasNext()) {
                    PlaylistResponseItem item = (PlaylistResponseItem) completeIterator.next();

                    UUID id = item.getId();
                    String title = item.getTitle();
                    // A complete item with a null title throws NullPointerException through
                    // throwNpe, failing the whole conversion rather than skipping that item.
                    if (title == null) {
                        Intrinsics.throwNpe();
                    }

                    Uri imageUrl = Uri.parse(item.getImageUrl());
                    Intrinsics.checkExpressionValueIsNotNull(imageUrl, "Uri.parse(it.imageUrl)");

                    // Language comes from the configured market at conversion time, not from the
                    // response, so the saved rows match what loadByLanguage queries for that
                    // market.
                    LocaleId itemMarket = config.getMarket();
                    Intrinsics.checkExpressionValueIsNotNull(itemMarket, "config.market");
                    String itemLanguage = itemMarket.getIdentifier();
                    Intrinsics.checkExpressionValueIsNotNull(itemLanguage, "config.market.identifier");
                    playlistItems.add(new PlaylistItem(id, title, imageUrl, itemLanguage));
                }

                return (List) playlistItems;
            }
        });
        // The API request is created here with the identifier read above; the mapper and the saver
        // run later and read the market again when they execute.
        return NetworkBoundResource.create(fromDb, playlistApi.getPlaylists(identifier), saveCallResult, (Function1) new SaveWithMyMovies());
    }

    public final Flowable<PlaylistItem> loadPlaylist(UUID playlistId) {
        // Throws on a null id. The language comes from the current market, so an id saved under
        // another market is not found.
        Intrinsics.checkParameterIsNotNull(playlistId, "playlistId");
        PlaylistItemDao playlistDao = this.dao;
        LocaleId market = this.config.getMarket();
        Intrinsics.checkExpressionValueIsNotNull(market, "config.market");
        String identifier = market.getIdentifier();
        Intrinsics.checkExpressionValueIsNotNull(identifier, "config.market.identifier");
        return playlistDao.loadByIdAndLanguage(playlistId, identifier);
    }
}
