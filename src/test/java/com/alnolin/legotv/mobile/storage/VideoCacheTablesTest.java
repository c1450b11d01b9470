/*
 * Checks that VideoRepository keeps a theme's videos and a playlist's promoted videos apart inside
 * one Room database. Each test gets a new in-memory LEGOTVDatabase from open and closes it in
 * close. The test stores a theme row and a playlist row, gives the repository a VideoApi built as
 * a dynamic proxy that answers only getThemeVideos and getPromotionVideos, and reads each list
 * back through the repository's Flowables, taking the first SUCCESS value.
 */
package com.alnolin.legotv.mobile.storage;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.net.Uri;

import androidx.room.Room;

import com.alnolin.legotv.mobile.model.Resource;
import com.alnolin.legotv.mobile.model.Status;
import com.alnolin.legotv.mobile.storage.playlist.PlaylistItem;
import com.alnolin.legotv.mobile.storage.theme.ThemeItem;
import com.alnolin.legotv.mobile.storage.video.VideoItem;
import com.alnolin.legotv.mobile.storage.video.VideoRepository;
import com.alnolin.legotv.mobile.video.Video;
import com.alnolin.legotv.mobile.video.VideoApi;
import com.alnolin.legotv.mobile.video.VideoResponse;
import com.alnolin.sdk.core.config.Configuration2;
import com.google.gson.Gson;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/** The theme's videos and the playlist's promoted carousel each come back from the table they were saved to. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoCacheTablesTest {
    private LEGOTVDatabase db;

    @Before
    public void open() {
        // allowMainThreadQueries lets the DAO calls run on the test thread; the in-memory data
        // goes away when close() runs.
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), LEGOTVDatabase.class)
                .allowMainThreadQueries().build();
    }

    @After
    public void close() {
        db.close();
    }

    /**
     * Builds one video's JSON with a new random id on each call, so the theme video and the
     * promoted video get distinct ids; the availability window runs from a past start to a
     * far-future end, and the video has an M3U8 and an Mp4 source.
     */
    static String video(String title) {
        return "{\"id\":\"" + UUID.randomUUID() + "\",\"language\":\"en-US\",\"title\":\"" + title + "\",\"description\":\"\",\"coverImage\":\"https://cdn.company.example/c.jpg\","
                + "\"length\":60,\"availability\":{\"start\":\"2000-01-01T00:00:00Z\",\"end\":\"2100-01-01T00:00:00Z\"},"
                + "\"sources\":[{\"url\":\"https://cdn.company.example/v.m3u8\",\"format\":\"M3U8\"},{\"url\":\"https://cdn.company.example/v.mp4\",\"format\":\"Mp4\",\"quality\":\"Medium\"}]}";
    }

    /**
     * Drops every status but SUCCESS and waits at most 20 seconds for the first one, so a
     * repository that never succeeds makes the test fail instead of hang.
     */
    static List<VideoItem> firstSuccess(Flowable<Resource<List<VideoItem>>> resources) {
        return resources.filter(resource -> resource.getStatus() == Status.SUCCESS)
                .timeout(20, TimeUnit.SECONDS).blockingFirst().getData();
    }

    @Test
    public void themeAndPromotedVideosComeBackFromTheirOwnTables() {
        UUID themeId = UUID.randomUUID();
        UUID playlistId = UUID.randomUUID();
        Uri image = Uri.parse("https://cdn.company.example/i.jpg");
        // The theme and playlist rows are stored before the repository saves any videos under
        // their ids.
        db.getPromoDao().insertThemes(Collections.singletonList(new ThemeItem(themeId, "en-US", "Theme", image, image)));
        db.getContentDao().insertAll(Collections.singletonList(new PlaylistItem(playlistId, "Playlist", image, "en-US")));
        Gson gson = new Gson();
        VideoResponse themePage = gson.fromJson("{\"items\":[" + video("theme video") + "]}", VideoResponse.class);
        List<Video> promoted = Arrays.asList(gson.fromJson("[" + video("promoted video") + "]", Video[].class));
        // Any method other than the two video calls returns an error Observable carrying its name,
        // so an unexpected call surfaces as an error instead of null.
        VideoApi api = (VideoApi) Proxy.newProxyInstance(VideoApi.class.getClassLoader(), new Class<?>[]{VideoApi.class},
                (proxy, method, args) -> method.getName().equals("getThemeVideos") ? Observable.just(themePage)
                        : method.getName().equals("getPromotionVideos") ? Observable.just(promoted)
                        : Observable.error(new IllegalStateException(method.getName())));
        // The configuration's content language is en-US, the same language as the stored rows and
        // the videos.
        Configuration2 config = new Configuration2("{\"configuration\":{\"@name\":\"test\",\"@contentlanguage\":\"en-US\",\"@version\":\"1\","
                + "\"experience\":\"tvapp\",\"minimumversion\":\"1.0.0\",\"killswitch\":\"0\",\"tracking\":\"0\"}}", RuntimeEnvironment.getApplication());
        VideoRepository repository = new VideoRepository(db.getVideoItemDao(), api, RuntimeEnvironment.getApplication(), config);

        // The first read of each list comes back as SUCCESS only after the proxied API answer has
        // been saved.
        assertEquals("theme video", firstSuccess(repository.getThemeVideos(themeId)).get(0).getTitle());
        assertEquals("promoted video", firstSuccess(repository.loadPlaylistVideos(playlistId)).get(0).getTitle());
        // Each list holds only its own video.
        assertEquals(1, firstSuccess(repository.getThemeVideos(themeId)).size());
        assertEquals(1, firstSuccess(repository.loadPlaylistVideos(playlistId)).size());
    }
}
