/*
 * Abstract storage for video items and for the relation rows that link videos to playlists,
 * recommended playlists, other playlists, themes and other themes. Subclasses supply the queries,
 * inserts and clears. The concrete helpers here pass the incoming videos through DownloadsManager
 * and MyMoviesManager, build relation objects keyed by the playlist or theme id and each video's
 * invariant id, store both returned video lists, and then write the relations. A relation's
 * timestamp is the given update date, or the current time when that date is null.
 */
package com.alnolin.legotv.mobile.storage.video;

import android.content.Context;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import com.alnolin.legotv.mobile.feature.downloads.DownloadsManager;
import com.alnolin.legotv.mobile.feature.mymovies.MyMoviesManager;
import com.alnolin.legotv.mobile.storage.video.relation.OtherPlaylistVideo;
import com.alnolin.legotv.mobile.storage.video.relation.OtherThemeVideo;
import com.alnolin.legotv.mobile.storage.video.relation.PlaylistVideo;
import com.alnolin.legotv.mobile.storage.video.relation.RecommendedPlaylistVideo;
import com.alnolin.legotv.mobile.storage.video.relation.ThemeVideo;

import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.UUID;

public abstract class VideoStorage {
    /**
     * Of these members, each helper below calls only insertVideos and its matching
     * insert...Relations method.
     */
    public abstract Flowable<List<VideoItem>> getOtherPlaylistVideos(UUID playlistId, String locale, Date date);
    public abstract void clearOtherPlaylists();
    public abstract void insertOtherPlaylistRelations(List<OtherPlaylistVideo> relations);
    public abstract Flowable<List<VideoItem>> getRecommendedVideos(UUID playlistId, String locale, Date date);
    public abstract Flowable<List<VideoItem>> getPlaylistVideos(UUID playlistId, String locale, Date date);
    public abstract void clearRecommended ();
    public abstract void deleteAll();
    public abstract void insertOtherThemeRelations(List<OtherThemeVideo> relations);
    public abstract void clearOtherThemes();
    public abstract void insertVideos(List<VideoItem> videos);
    /**
     * Looks up a video by the same invariant id that the relation objects built below record for
     * it.
     */
    public abstract Observable<VideoItem> getVideoByInvariantId(UUID id, Date date);
    public abstract Observable<VideoItem> getLatestVideo();
    public abstract void clearDownloads();
    public abstract void clearDownloadedVideos();
    public abstract void insertVideo(VideoItem video);
    public abstract void deleteVideo(VideoItem video);
    public abstract void insertRecommendedPlaylistRelations(List<RecommendedPlaylistVideo> relations);
    public abstract void clearCache();
    /**
     * The download and favorite queries take an enableLocalization flag, where the playlist and
     * theme queries take a locale and a date.
     */
    public abstract Flowable<List<VideoItem>> getDownloadedVideos(boolean enableLocalization);
    public abstract Flowable<List<VideoItem>> getVideos();
    public abstract Observable<VideoItem> getLatestDownloadedVideo(boolean enableLocalization);
    public abstract Flowable<List<VideoItem>> getFavoriteVideos(boolean enableLocalization);
    public abstract void clearFavorites();
    public abstract void clearPlaylists();
    public abstract Observable<VideoItem> getVideoByPlaylist(UUID playlistId, String playlistVideoTitle, Date date);
    public abstract Flowable<List<VideoItem>> getThemeVideos(UUID themeId, String locale, Date date);
    public abstract Flowable<List<VideoItem>> getOtherThemeVideos(UUID themeId, String locale, Date date);
    public abstract void clearThemes();
    public abstract void insertThemeRelations(List<ThemeVideo> relations);
    public abstract void insertPlaylistRelations(List<PlaylistVideo> relations);
    public abstract int countVideos(List<String> ids);
    public abstract void clearAll();
    public abstract int removeFavoritesExcept(List<String> ids);

    /**
     * markVideosDownloaded and markFavorites set the downloaded and favorite flags in place and
     * return the same list, so every video is stored with the flags it already has locally.
     */
    public void insertPlaylist(List<VideoItem> videos, UUID playlistId, Date updated, Context context) {
        // Each loop adds one row per video in its selection, so this writes
        // downloadedVideos.size() + myMovieVideos.size() rows. For example, it writes 6 rows when
        // both selections hold three videos.
        List<PlaylistVideo> relations = new ArrayList<>();
        List<VideoItem> downloadedVideos = DownloadsManager.Companion.markVideosDownloaded(videos);
        List<VideoItem> myMovieVideos = MyMoviesManager.Companion.markFavorites(videos);

        for (VideoItem video : downloadedVideos) {
            // When updated is null, a new GregorianCalendar time is taken for each relation, so
            // rows from one call can carry slightly different times.
            relations.add(new PlaylistVideo(playlistId, video.getInvariantId(), updated != null ? updated : new GregorianCalendar().getTime()));
        }

        // Both lists are the same list, so each video gets two relations with the same ids.
        for (VideoItem video : myMovieVideos) {
            relations.add(new PlaylistVideo(playlistId, video.getInvariantId(), updated != null ? updated : new GregorianCalendar().getTime()));
        }

        insertVideos(myMovieVideos);
        insertVideos(downloadedVideos);
        insertPlaylistRelations(relations);
    }

    /**
     * Follows the same steps as insertPlaylist, but builds RecommendedPlaylistVideo rows and
     * writes them through insertRecommendedPlaylistRelations.
     */
    public void insertRecommendedPlaylistVideos(List<VideoItem> videos, UUID playlistId, Date updated, Context context) {
        List<RecommendedPlaylistVideo> relations = new ArrayList<>();
        List<VideoItem> downloadedVideos = DownloadsManager.Companion.markVideosDownloaded(videos);
        List<VideoItem> myMovieVideos = MyMoviesManager.Companion.markFavorites(videos);

        for (VideoItem video : downloadedVideos) {
            relations.add(new RecommendedPlaylistVideo(playlistId, video.getInvariantId(), updated != null ? updated : new GregorianCalendar().getTime()));
        }

        for (VideoItem video : myMovieVideos) {
            relations.add(new RecommendedPlaylistVideo(playlistId, video.getInvariantId(), updated != null ? updated : new GregorianCalendar().getTime()));
        }

        insertVideos(myMovieVideos);
        insertVideos(downloadedVideos);
        insertRecommendedPlaylistRelations(relations);
    }

    /**
     * Both selections are stored as videos; the relations are built from the downloaded
     * selection only.
     */
    public void insertOtherPlaylistVideos(List<VideoItem> videos, UUID playlistId, Date updated) {
        List<OtherPlaylistVideo> relations = new ArrayList<>();
        List<VideoItem> downloadedVideos = DownloadsManager.Companion.markVideosDownloaded(videos);
        List<VideoItem> myMovieVideos = MyMoviesManager.Companion.markFavorites(videos);

        // This is the only loop that adds relations, so for a downloaded selection of three videos
        // it writes three rows, where insertPlaylist's two loops would write six.
        for (VideoItem video : downloadedVideos) {
            relations.add(new OtherPlaylistVideo(playlistId, video.getInvariantId(), updated != null ? updated : new GregorianCalendar().getTime()));
        }

        insertVideos(myMovieVideos);
        insertVideos(downloadedVideos);
        insertOtherPlaylistRelations(relations);
    }

    /**
     * Follows the same pattern for a theme, keyed by themeId. A video present in both selections
     * gets two ThemeVideo rows.
     */
    public void insertThemeVideos(List<VideoItem> videos, UUID themeId, Date updated) {
        List<ThemeVideo> relations = new ArrayList<>();
        List<VideoItem> downloadedVideos = DownloadsManager.Companion.markVideosDownloaded(videos);
        List<VideoItem> myMovieVideos = MyMoviesManager.Companion.markFavorites(videos);

        for (VideoItem video : downloadedVideos) {
            relations.add(new ThemeVideo(themeId, video.getInvariantId(), updated != null ? updated : new GregorianCalendar().getTime()));
        }

        for (VideoItem video : myMovieVideos) {
            relations.add(new ThemeVideo(themeId, video.getInvariantId(), updated != null ? updated : new GregorianCalendar().getTime()));
        }

        insertVideos(myMovieVideos);
        insertVideos(downloadedVideos);
        insertThemeRelations(relations);
    }

    /**
     * Mirrors insertThemeVideos, but builds OtherThemeVideo rows and writes them through
     * insertOtherThemeRelations.
     */
    public void insertOtherThemeVideos(List<VideoItem> videos, UUID themeId, Date updated, Context context) {
        List<OtherThemeVideo> relations = new ArrayList<>();
        List<VideoItem> downloadedVideos = DownloadsManager.Companion.markVideosDownloaded(videos);
        List<VideoItem> myMovieVideos = MyMoviesManager.Companion.markFavorites(videos);

        for (VideoItem video : downloadedVideos) {
            relations.add(new OtherThemeVideo(themeId, video.getInvariantId(), updated != null ? updated : new GregorianCalendar().getTime()));
        }

        for (VideoItem video : myMovieVideos) {
            relations.add(new OtherThemeVideo(themeId, video.getInvariantId(), updated != null ? updated : new GregorianCalendar().getTime()));
        }

        insertVideos(myMovieVideos);
        insertVideos(downloadedVideos);
        // The relations are written last, after both video lists have been stored.
        insertOtherThemeRelations(relations);
    }
}
