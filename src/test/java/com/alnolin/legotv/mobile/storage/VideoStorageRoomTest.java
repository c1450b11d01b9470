/*
 * Checks that videos written through the VideoStorage DAO in an in-memory Room database come back
 * from its playlist, favourite, download and single-row queries. Each test gets a new
 * LEGOTVDatabase from open and closes it in close. The video factory fixes each row's language,
 * availability window and flags, so each query's filtering can be seen by which titles return. The
 * public static video and titles helpers can be used outside this class.
 */
package com.alnolin.legotv.mobile.storage;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.net.Uri;

import androidx.room.EmptyResultSetException;
import androidx.room.Room;

import com.alnolin.legotv.mobile.storage.playlist.PlaylistItem;
import com.alnolin.legotv.mobile.storage.shared.Availability;
import com.alnolin.legotv.mobile.storage.video.VideoItem;
import com.alnolin.legotv.mobile.storage.video.VideoStorage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/** Videos written through Room come back from the queries the screens use. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoStorageRoomTest {
    /**
     * Milliseconds in one day, 86,400,000; the long literal keeps the product and every later
     * multiplication in long arithmetic.
     */
    static final long DAY = 24L * 60 * 60 * 1000;
    private LEGOTVDatabase db;

    @Before
    public void open() {
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), LEGOTVDatabase.class)
                .allowMainThreadQueries().build();
    }

    @After
    public void close() {
        db.close();
    }

    /**
     * Availability runs from now plus fromDays days to now plus toDays days; fromDays -1 and
     * toDays 1 give a window of two days around now, while -9 and -1 give one that ended
     * yesterday.
     */
    public static VideoItem video(String title, String language, int fromDays, int toDays, boolean downloaded, boolean favorite) {
        long now = System.currentTimeMillis();
        return new VideoItem(UUID.randomUUID(), title, "", Uri.parse("https://cdn.company.example/" + title + ".jpg"),
                language, 60, new Availability(new Date(now + fromDays * DAY), new Date(now + toDays * DAY)),
                Uri.parse("https://cdn.company.example/" + title + ".m3u8"), Uri.parse("https://cdn.company.example/" + title + ".mp4"),
                downloaded, 0, favorite, null);
    }

    /**
     * Keeps the videos' order, so callers can assert the order of the query results.
     */
    static List<String> titles(List<VideoItem> videos) {
        List<String> titles = new ArrayList<>();
        for (VideoItem video : videos) {
            titles.add(video.getTitle());
        }
        return titles;
    }

    @Test
    public void playlistFavouritesAndDownloadsComeBack() {
        UUID playlistId = UUID.randomUUID();
        db.getContentDao().insertAll(Collections.singletonList(
                new PlaylistItem(playlistId, "Playlist", Uri.parse("https://cdn.company.example/p.jpg"), "en-US")));
        VideoStorage dao = db.getVideoItemDao();
        VideoItem favourite = video("favourite", "en-US", -1, 1, false, true);
        VideoItem downloaded = video("downloaded", "en-US", -1, 1, true, false);
        // Four rows: two available en-US videos, one en-US video whose window has ended, and one
        // da-DK video still available.
        dao.insertPlaylist(Arrays.asList(favourite, downloaded, video("expired", "en-US", -9, -1, false, false),
                video("elsewhere", "da-DK", -1, 1, false, false)), playlistId, null, RuntimeEnvironment.getApplication());

        // Only en-US videos available now come back, in the asserted order; the expired and da-DK
        // rows are filtered out by date and language.
        assertEquals(Arrays.asList("favourite", "downloaded"),
                titles(dao.getPlaylistVideos(playlistId, "en-US", new Date()).blockingFirst()));
        assertEquals(Collections.singletonList("favourite"), titles(dao.getFavoriteVideos(true).blockingFirst()));
        assertEquals(Collections.singletonList("downloaded"), titles(dao.getDownloadedVideos(true).blockingFirst()));
        // The lookup by invariant id must return a VideoItem equal to the one inserted.
        assertEquals(downloaded, dao.getVideoByInvariantId(downloaded.getInvariantId(), new Date()).blockingFirst());
        // The personal playlist sync keeps only the listed favourites.
        assertEquals(3, dao.removeFavoritesExcept(Collections.singletonList(downloaded.getInvariantId().toString())));
        // The favourite row is no longer marked, and the kept row never was a favourite, so the
        // list is empty.
        assertEquals(Collections.emptyList(), dao.getFavoriteVideos(true).blockingFirst());
    }

    @Test
    public void singleRowReadsErrorWhenNoRowMatches() {
        // My Movies: the callers' error branch is their "not stored yet" branch.
        VideoStorage dao = db.getVideoItemDao();
        // On the empty database the single-row read emits EmptyResultSetException instead of a
        // value.
        dao.getLatestVideo().test().assertError(EmptyResultSetException.class);
        // A new random id matches no stored row, so this lookup errors the same way.
        dao.getVideoByInvariantId(UUID.randomUUID(), new Date()).test().assertError(EmptyResultSetException.class);
    }
}
