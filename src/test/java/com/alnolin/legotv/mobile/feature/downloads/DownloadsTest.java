/*
 * Tests downloads end to end under Robolectric. A video's download tap must enqueue a
 * DownloadManager request with the expected URI and destination; the test then writes that file
 * itself and marks the request successful. Completion broadcasts make the app enqueue work, which
 * JobQueue records so the test can hand each intent to DownloadCompletedService. The Downloads
 * screen then lists, plays and deletes the files. A second test checks that a geoblocked video
 * shows its dialog and enqueues no request.
 */
package com.alnolin.legotv.mobile.feature.downloads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.app.job.JobInfo;
import android.app.job.JobWorkItem;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.legotv.AppRun;
import com.alnolin.legotv.R;
import com.alnolin.legotv.mobile.AbstractDownloadsBinding;
import com.alnolin.legotv.mobile.DownloadItemBinding;
import com.alnolin.legotv.mobile.HomeBinding;
import com.alnolin.legotv.mobile.feature.fullscreen.FullscreenVideoActivity;
import com.alnolin.legotv.mobile.feature.home.HomeActivity;
import com.alnolin.legotv.mobile.feature.home.theme.ThemeAdapter;
import com.alnolin.legotv.mobile.feature.themedetail.ThemeDetailActivity;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowJobScheduler;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Download a video from a theme, list it on the Downloads screen, play it, delete it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DownloadsTest.JobQueue.class)
public class DownloadsTest {
    /**
     * These are the video ids of the two downloads: download() checks each against the request URI
     * and destination, and the deletions check that each file is gone.
     */
    private static final String FIRE_STATION = "7e62aa0a-1df9-4d78-9c65-39382b0537e6";
    private static final String POLICE_CHASE = "49952399-c4aa-4ac1-b7dc-76fb0f17a300";

    /** The system's job queue: keeps the work JobIntentService enqueues, which Robolectric's drops. */
    @Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
    public static class JobQueue extends ShadowJobScheduler.ShadowJobSchedulerImpl {
        /**
         * The list is static, so it outlives a single test; end() clears it after each one.
         */
        static final List<JobWorkItem> WORK = new ArrayList<>();

        @Implementation
        @Override
        public int enqueue(JobInfo job, JobWorkItem work) {
            WORK.add(work);
            // The work is recorded first and then passed on, so the job is still scheduled as it
            // would be without this shadow.
            return super.enqueue(job, work);
        }
    }

    @After
    public void end() throws Exception {
        JobQueue.WORK.clear();
    }

    @Test
    public void downloadedVideosArePlayedAndDeleted() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HomeActivity home = home();
        ActivityController<ThemeDetailActivity> city = openTheme(home, "City");
        long fireStation = download(city.get(), "Fire Station", FIRE_STATION);
        long policeChase = download(city.get(), "Police Chase", POLICE_CHASE);

        // The user leaves the theme; then the system finishes both downloads and runs the app's job.
        city.get().onBackPressed();
        // The theme activity is driven through the rest of its lifecycle by hand, as the system
        // would after back.
        city.pause().stop().destroy();
        for (long id : new long[] {fireStation, policeChase}) {
            // Each id is one that download() returned, so each broadcast names a request the
            // shadow DownloadManager holds with STATUS_SUCCESSFUL.
            app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        }
        AppRun.waitFor("the jobs", () -> JobQueue.WORK.size() == 2);
        // JobQueue only records the work, so the service is created by hand and given each queued
        // intent in the order it was enqueued.
        DownloadCompletedService service = Robolectric.buildService(DownloadCompletedService.class).create().get();
        for (JobWorkItem work : JobQueue.WORK) {
            service.onHandleWork(work.getIntent());
        }

        ((HomeBinding) AppRun.binding(home)).backgroundImage.performClick();
        DownloadsActivity downloads = AppRun.next(DownloadsActivity.class);
        AppRun.waitFor("the downloads", () -> AppRun.texts(downloads).containsAll(Arrays.asList("Fire Station", "Police Chase")));

        pause();
        DownloadItemBinding row = DataBindingUtil.findBinding(AppRun.withText(downloads.getWindow().getDecorView(), "Fire Station"));
        row.container.performClick();
        SimpleExoPlayer player = AppRun.next(FullscreenVideoActivity.class).binding.videoView.getPlayer();
        AppRun.waitFor("the local file to play", () -> player.getPlaybackState() == Player.STATE_READY);
        // 7000 ms is the duration in the movie header that download() wrote, which shows the
        // player read the local file.
        assertEquals(7000, player.getDuration());

        row.getRoot().findViewById(R.id.trash_can).performClick();
        // The deletion goes ahead only after the OK button on the dialog with this tag is tapped.
        confirm(downloads, "TAG_DELETE_VIDEO_DIALOG");
        AppRun.waitFor("the deletion", () -> !AppRun.texts(downloads).contains("Fire Station"));
        assertFalse(file(FIRE_STATION).exists());

        pause();
        ((AbstractDownloadsBinding) AppRun.binding(downloads)).placeholderImage.performClick();
        confirm(downloads, "TAG_DELETE_ALL_VIDEOS_DIALOG");
        AppRun.waitFor("the empty list", () -> !AppRun.texts(downloads).contains("Police Chase"));
        assertFalse(file(POLICE_CHASE).exists());
    }

    @Test
    public void geoblockedVideoShowsDialogAndIsNotDownloaded() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ThemeDetailActivity castle = openTheme(home(), "Castle").get();
        downloadButton(castle, "Knight Tournament").performClick();
        AppRun.waitFor("the geoblock dialog", () -> castle.getSupportFragmentManager().findFragmentByTag("TAG_DOWNLOAD_GEOBLOCK_DIALOG") != null);
        DownloadManager downloads = (DownloadManager) castle.getSystemService(Context.DOWNLOAD_SERVICE);
        // A request count of zero shows that the geoblocked tap never reached
        // DownloadManager.enqueue.
        assertEquals(0, shadowOf(downloads).getRequestCount());
    }

    /** Taps a video's download button, then plays the system: takes the request and writes the file it names. */
    private static long download(Activity theme, String title, String videoId) throws Exception {
        DownloadManager downloads = (DownloadManager) theme.getSystemService(Context.DOWNLOAD_SERVICE);
        // The count before the tap lets the wait below tell when this tap's request has arrived,
        // whatever earlier downloads left behind.
        int before = shadowOf(downloads).getRequestCount();
        downloadButton(theme, title).performClick();
        AppRun.waitFor(title + "'s download request", () -> shadowOf(downloads).getRequestCount() == before + 1);
        Cursor enqueued = downloads.query(new DownloadManager.Query());
        // Every enqueued row is scanned and the largest COLUMN_ID is kept, taken as the request
        // this tap added; for example, after the second tap the newer of the two ids wins.
        long id = 0;
        while (enqueued.moveToNext()) {
            id = Math.max(id, enqueued.getLong(enqueued.getColumnIndex(DownloadManager.COLUMN_ID)));
        }
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(downloads).getRequest(id));
        assertEquals("https://cdn.company.example/media/" + videoId + ".mp4", request.getUri().toString());
        // The destination must be the path file() builds, since the test writes its fake video
        // there.
        assertEquals(file(videoId).getPath(), request.getDestination().getPath());
        // The directory under the app's external downloads folder may not exist yet, so it is made
        // before the write.
        file(videoId).getParentFile().mkdirs();
        // An MP4 whose movie header says 7 s (timescale 1000, duration 7000).
        Files.write(file(videoId).toPath(), new byte[] {0, 0, 0, 36, 'm', 'o', 'o', 'v', 0, 0, 0, 28, 'm', 'v', 'h', 'd',
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 3, (byte) 0xE8, 0, 0, 0x1B, 0x58});
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        return id;
    }

    /**
     * Waits for the dialog with the given fragment tag, then clicks its OK button. The tag is
     * looked up again after the wait because the lambda only tests that the fragment is present.
     */
    private static void confirm(DownloadsActivity activity, String dialog) {
        AppRun.waitFor(dialog, () -> activity.getSupportFragmentManager().findFragmentByTag(dialog) != null);
        ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(dialog)).getDialog()
                .findViewById(R.id.custom_dialog_ok_button).performClick();
    }

    /**
     * Builds MediaApp/<id>.mp4 under the app's external Downloads directory. The same path is the
     * expected request destination, the file the test writes and the file later checked as
     * deleted.
     */
    private static File file(String videoId) {
        return new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                "MediaApp/" + videoId + ".mp4");
    }

    /** The user waits a moment between taps. */
    private static void pause() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static HomeActivity home() {
        return AppRun.home();
    }

    private static ActivityController<ThemeDetailActivity> openTheme(HomeActivity home, String title) {
        RecyclerView themes = ((HomeBinding) AppRun.binding(home)).itemList;
        // Three theme rows must be laid out before their view holders are looked up by position.
        AppRun.waitFor("the themes", () -> themes.getChildCount() == 3);
        ThemeAdapter adapter = (ThemeAdapter) themes.getAdapter();
        // Every row whose title matches is clicked; the loop does not stop at the first match.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItem(i).getTitle().equals(title)) {
                themes.findViewHolderForAdapterPosition(i).itemView.performClick();
            }
        }
        // The click only records a started intent, so the theme activity is built from that intent
        // and driven through setup. The controller is returned so the caller can end its
        // lifecycle.
        ActivityController<ThemeDetailActivity> theme = Robolectric.buildActivity(ThemeDetailActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        AppRun.waitFor("the theme's videos", () -> AppRun.texts(theme.get()).size() > 2);
        pause();
        return theme;
    }

    private static View downloadButton(Activity activity, String title) {
        View found = AppRun.withText(activity.getWindow().getDecorView(), title);
        // The download icon is looked up among the title view's siblings, inside the title's
        // parent.
        return ((View) found.getParent()).findViewById(R.id.download_icon);
    }
}
