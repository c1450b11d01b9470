/*
 * Plays a video from Home's Castle theme and checks a geoblocked one, building each activity from
 * an intent that tap() catches by clicking list rows. The free video must reach READY with
 * play-when-ready on and advance at least 3 s in 3 s of fake time. After the activity is stopped
 * and restarted, it must get a new player that resumes at 3 s or later. The blocked video must
 * raise the geoblock error, stay at position 0 and show the geoblock dialog on a download tap.
 */
package com.alnolin.legotv.mobile.feature.fullscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.legotv.AppRun;
import com.alnolin.legotv.R;
import com.alnolin.legotv.mobile.feature.home.HomeActivity;
import com.alnolin.legotv.mobile.feature.themedetail.ThemeDetailActivity;
import com.google.android.exoplayer2.Player;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * From Home's Castle theme, a tapped video plays (READY, the time bar moving, going on where it
 * stopped when the screen comes back); the stand-in's geoblocked video does not play, and its
 * download tap shows the geoblock dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class FullscreenVideoActivityTest {
    /**
     * This title tells the blocked video's intent apart from the others by its EXTRA_VIDEO_NAME.
     */
    private static final String GEOBLOCKED = "Knight Tournament";


    @Test
    public void listVideoPlaysGeoblockedVideoShowsTheDialog() {
        HomeActivity home = AppRun.home();
        // Home's rows are tapped until a started intent carries the Castle theme name.
        Intent castle = tap(home, intent -> "Castle".equals(intent.getStringExtra("com.alnolin.legotv.EXTRA_THEME_NAME")));
        ThemeDetailActivity theme = Robolectric.buildActivity(ThemeDetailActivity.class, castle).setup().get();

        ActivityController<FullscreenVideoActivity> free = Robolectric.buildActivity(FullscreenVideoActivity.class,
                tap(theme, intent -> isPlayer(intent) && !GEOBLOCKED.equals(videoName(intent)))).setup();
        Player player = free.get().getBinding().videoView.getPlayer();
        // It plays once the geoblock check has allowed it.
        AppRun.waitFor("the video playing", () -> player.getPlaybackState() == Player.STATE_READY && player.getPlayWhenReady());
        TextView position = free.get().findViewById(R.id.exo_position);
        // The shown time is taken before the clock moves, so the check below can see that the time
        // bar text changed.
        String shown = position.getText().toString();
        // Three seconds of fake time on the main looper give at least 3000 ms of playback if the
        // player ran throughout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(player.getCurrentPosition() >= 3000);
        assertNotEquals(shown, position.getText().toString());

        // Back from another screen, a new player goes on from where the last one stopped.
        free.pause().stop().restart().start().resume();
        // The player must be a different instance from the first one, not the same one kept across
        // the restart.
        AppRun.waitFor("the video ready again", () -> free.get().getBinding().videoView.getPlayer() != player
                && free.get().getBinding().videoView.getPlayer().getPlaybackState() == Player.STATE_READY);
        assertTrue(free.get().getBinding().videoView.getPlayer().getCurrentPosition() >= 3000);

        FullscreenVideoActivity blocked = Robolectric.buildActivity(FullscreenVideoActivity.class,
                tap(theme, intent -> isPlayer(intent) && GEOBLOCKED.equals(videoName(intent)))).setup().get();
        AppRun.waitFor("the geoblock answer", () -> blocked.getViewModel().getGeoblockError().get());
        Player blockedPlayer = blocked.getBinding().videoView.getPlayer();
        // The blocked video keeps play-when-ready off, and three seconds later its position is
        // still 0.
        assertFalse(blockedPlayer.getPlayWhenReady());
        blocked.getBinding().downloadButton.performClick();
        // idle() runs the pending main-looper work so the dialog fragment is attached before the
        // lookup.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(blocked.getSupportFragmentManager().findFragmentByTag("TAG_DOWNLOAD_GEOBLOCK_DIALOG"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(0, blockedPlayer.getCurrentPosition());
    }

    private static boolean isPlayer(Intent intent) {
        return FullscreenVideoActivity.class.getName().equals(intent.getComponent().getClassName());
    }

    private static String videoName(Intent intent) {
        return intent.getStringExtra("com.alnolin.legotv.EXTRA_VIDEO_NAME");
    }

    /** Taps the rows of the screen's lists until one starts the screen the test looks for. */
    private static Intent tap(Activity screen, Predicate<Intent> wanted) {
        // A one-element array lets the lambda hand the matching intent back out.
        Intent[] found = new Intent[1];
        AppRun.waitFor("a row to tap", () -> {
            for (RecyclerView list : lists(screen.getWindow().getDecorView(), new ArrayList<>())) {
                for (int i = 0; i < list.getChildCount(); i++) {
                    // After each click, every started intent is drained, so an intent that does
                    // not match is consumed and not seen again by a later call.
                    list.getChildAt(i).performClick();
                    Intent intent;
                    while ((intent = shadowOf(screen).getNextStartedActivity()) != null) {
                        if (wanted.test(intent)) {
                            found[0] = intent;
                            return true;
                        }
                    }
                }
            }
            return false;
        });
        return found[0];
    }

    /**
     * The walk is depth-first; it adds each RecyclerView it meets and does not look inside it, so
     * a list nested in another list is not collected.
     */
    private static List<RecyclerView> lists(View view, List<RecyclerView> lists) {
        if (view instanceof RecyclerView) {
            lists.add((RecyclerView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                lists(((ViewGroup) view).getChildAt(i), lists);
            }
        }
        return lists;
    }
}
