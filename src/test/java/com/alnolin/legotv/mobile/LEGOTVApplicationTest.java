/*
 * A single Robolectric test takes the application Robolectric created and checks its injected
 * members. It then injects a launcher activity that is built but not started, and sends one video
 * through the DAO that activity gets.
 */
package com.alnolin.legotv.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.alnolin.legotv.mobile.feature.LauncherActivity;
import com.alnolin.legotv.mobile.storage.video.VideoItem;
import com.alnolin.legotv.mobile.storage.video.VideoItemDaoImpl;
import com.alnolin.legotv.mobile.storage.video.VideoStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.Date;

import static com.alnolin.legotv.mobile.storage.VideoStorageRoomTest.video;

/** The real application boots, its component injects it and a screen, and videos go through Room. */
@RunWith(RobolectricTestRunner.class)
public class LEGOTVApplicationTest {
    @Test
    public void bootsInjectedAndStoresVideosInRoom() {
        LEGOTVApplication app = (LEGOTVApplication) RuntimeEnvironment.getApplication();
        assertNotNull(app.getLegoId());
        assertNotNull(app.configProvider);

        // get() without setup() leaves the activity's lifecycle unrun, so onCreate does not inject
        // it and the test calls the injector itself.
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).get();
        app.activityInjector().inject(launcher);
        VideoStorage dao = launcher.getVideoDao();
        assertTrue(dao instanceof VideoItemDaoImpl);

        // Each read takes the first emission of its stream. With one insert, that video must be
        // the whole list, the match for its invariant id at the current date, and the latest
        // video.
        VideoItem video = video("stored", "en-US", -1, 1, false, true);
        dao.insertVideo(video);
        assertEquals(Collections.singletonList(video), dao.getVideos().blockingFirst());
        assertEquals(video, dao.getVideoByInvariantId(video.getInvariantId(), new Date()).blockingFirst());
        assertEquals(video, dao.getLatestVideo().blockingFirst());
    }

}
