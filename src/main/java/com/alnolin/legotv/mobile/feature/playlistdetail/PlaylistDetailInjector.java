/*
 * Static setters that each put one dependency into one field of PlaylistDetailActivity, with no
 * other logic. The method names do not always match the field they fill: setSharedState fills
 * imageResizer and setSdkListener fills legoTracking. The fields are written directly, so they
 * have to be visible within this package, and nothing here checks for null or for a value already
 * set.
 */
package com.alnolin.legotv.mobile.feature.playlistdetail;

import com.alnolin.legotv.mobile.feature.downloads.DownloadsManager;
import com.alnolin.legotv.mobile.feature.mymovies.MyMoviesManager;
import com.alnolin.legotv.mobile.feature.shared.ImageResizer;
import com.alnolin.legotv.mobile.storage.playlist.PlaylistRepository;
import com.alnolin.legotv.mobile.storage.video.VideoRepository;
import com.alnolin.sdk.analytics.Analytics;

public final class PlaylistDetailInjector {

    public static void setVideoRepository(PlaylistDetailActivity receiver,
            VideoRepository videoRepos) {
        receiver.videoRepository = videoRepos;
    }

    public static void setPlaylistRepository(PlaylistDetailActivity receiver,
            PlaylistRepository playlistRepos) {
        receiver.playlistRepository = playlistRepos;
    }

    public static void setMyMovies(PlaylistDetailActivity receiver,
            MyMoviesManager myMovies) {
        receiver.myMoviesManager = myMovies;
    }

    public static void setDownloads(PlaylistDetailActivity receiver,
            DownloadsManager downloads) {
        receiver.downloadsManager = downloads;
    }

    public static void setSharedState(PlaylistDetailActivity receiver,
            ImageResizer sharedState) {
        receiver.imageResizer = sharedState;
    }

    public static void setSdkListener(PlaylistDetailActivity receiver,
            Analytics sdkListener) {
        receiver.legoTracking = sdkListener;
    }
}
