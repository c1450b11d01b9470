/*
 * Follows a signed-in share: Home's first theme, the Rocket 1 video in it, the player's share
 * button, then a friend picked on FriendsListActivity. The backend's uploads must then hold a
 * playlist of just that video, shared with just that friend. Before this, a friend row the server
 * does not return is written straight into the friend table, and the list must not show it.
 */
package com.alnolin.legotv.mobile.feature.friends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.alnolin.legotv.AppRun;
import com.alnolin.legotv.mobile.FullscreenBinding;
import com.alnolin.legotv.mobile.HomeBinding;
import com.alnolin.legotv.mobile.LEGOTVApplication;
import com.alnolin.legotv.mobile.feature.fullscreen.FullscreenVideoActivity;
import com.alnolin.legotv.mobile.feature.home.HomeActivity;
import com.alnolin.legotv.mobile.feature.themedetail.ThemeDetailActivity;
import com.alnolin.legotv.mobile.storage.friends.FriendItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import stubs.server.Backend;
import stubs.server.UploadServices;

@RunWith(RobolectricTestRunner.class)
public class FriendsListActivityTest {
    /**
     * ROCKET_1 is the video id and MIA the friend id that the uploaded playlist must contain.
     */
    private static final String ROCKET_1 = "90c192cf-d3ac-44af-8f21-ddb66cad4a26";
    private static final String MIA = "fc891b4a-6a50-4f4d-b4d6-6a3a47469a4d";

    /** Signed in, the user shares a playing video with a friend from the friends list. */
    @Test
    public void pickedFriendGetsTheUploadedPlaylist() throws Exception {
        // The row insert below runs on the app's background executor, and get() blocks until it is
        // done, so the extra friend is stored before any list loads.
        HomeActivity home = AppRun.signedInHome("BrickFan");
        // An earlier fetch stored a friend whom the server no longer lists.
        LEGOTVApplication.Companion.getBackgroundExecutor().submit(() -> home.getFriendDao().insertAll(
                Collections.singletonList(new FriendItem("zoe", "Zoe", "Accepted", "", false, "0")))).get();
        HomeBinding homeBinding = AppRun.binding(home);

        homeBinding.itemList.getChildAt(0).performClick();
        ThemeDetailActivity theme = AppRun.next(ThemeDetailActivity.class);
        AppRun.waitFor("the theme's videos", () -> AppRun.texts(theme).contains("Rocket 1"));
        click(theme.getWindow().getDecorView(), "Rocket 1");
        FullscreenVideoActivity player = AppRun.next(FullscreenVideoActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        ((FullscreenBinding) AppRun.binding(player)).shareButton.performClick();

        FriendsListActivity friends = AppRun.next(FriendsListActivity.class);
        AppRun.waitFor("the friends", () -> AppRun.texts(friends).containsAll(Arrays.asList("Mia", "Leo", "Friends")));
        // The stored friend is missing, so the list shows the server's friends and not the rows
        // left in the table.
        assertFalse(AppRun.texts(friends).contains("Zoe"));
        click(friends.getWindow().getDecorView(), "Mia");
        AppRun.waitFor("the share dialog", () -> friends.getSupportFragmentManager().findFragmentByTag("FRIENDS_LIST_SHARE_DIALOG") != null);

        // The newest playlist the backend recorded for the signed-in user is the one this share
        // uploaded.
        List<UploadServices.Playlist> shared = Backend.start().uploads().playlistsOf("BrickFan");
        UploadServices.Playlist playlist = shared.get(shared.size() - 1);
        assertEquals(Collections.singletonList(ROCKET_1), playlist.videoIds());
        assertEquals(Collections.singleton(MIA), playlist.sharedWith());
    }

    /** Taps the clickable view that shows the text. */
    private static boolean click(View view, String text) {
        // The search is depth-first: a TextView with exactly this text is the hit, and the view
        // tapped is the nearest one, itself or an ancestor, with a click listener. That way a row
        // that handles clicks for its label is the target.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            View target = view;
            while (!target.hasOnClickListeners()) {
                target = (View) target.getParent();
            }
            return target.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // The first child subtree that taps something ends the search, so at most one view
                // is clicked; false means no view in this subtree shows the text.
                if (click(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
