/*
 * Drives Home through the content backend going away and coming back. The launcher downloads its
 * config, then the backend stops, so Home's first load shows the error view with empty shelves.
 * After the backend restarts and try again is tapped, the playlists and themes load and open their
 * detail screens. After a process restart with the backend down, they are read back from storage.
 * A second test recreates Home with the sign-in dialog open and counts that dialog's fragments.
 */
package com.alnolin.legotv.mobile.feature.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.legotv.AppRun;
import com.alnolin.legotv.R;
import com.alnolin.legotv.mobile.HomeBinding;
import com.alnolin.legotv.mobile.feature.LauncherActivity;
import com.alnolin.legotv.mobile.feature.home.theme.ThemeAdapter;
import com.alnolin.legotv.mobile.feature.playlistdetail.PlaylistDetailActivity;
import com.alnolin.legotv.mobile.feature.themedetail.ThemeDetailActivity;
import com.alnolin.legotv.mobile.storage.theme.ThemeItem;
import com.alnolin.sdk.core.util.LEGOConfigFileSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.server.Backend;

/** Home's shelves (My Movies first, playlists, themes, promo) from the content server, opening a playlist and a theme; error view and retry; the Room copy on a later run. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    /**
     * These are the expected first four carousel titles, in order.
     */
    private static final List<String> PLAYLISTS = Arrays.asList("My movies", "Top picks", "New this week", "Behind the bricks");
    private static final String PROMO = "Blast off with Space";

    @Test
    public void shelvesLoadAfterRetryOpenTheirDetailsAndStayCachedOffline() throws Exception {
        ActivityController<LauncherActivity> launcher = Robolectric.buildActivity(LauncherActivity.class).setup();
        AppRun.waitFor("the downloaded config", () -> launcher.get().configProvider.getSource().getValue() == LEGOConfigFileSource.Downloaded);
        // The backend stops only after the config has downloaded, so the launcher still reaches
        // Home and only Home's content requests fail.
        Backend.stop();
        HomeActivity home = AppRun.next(HomeActivity.class);
        // The launcher finished when it opened Home: the system pauses and destroys it.
        launcher.pause().stop().destroy();
        AppRun.waitFor("the error view", () -> AppRun.texts(home).contains(home.getString(R.string.error_genericTitle)));
        assertTrue(themeShelf(home).getAdapter().getItemCount() == 0 && home.getPlaylistAdapter().isEmpty());

        // The backend comes back before the retry, and the parent of the try-again text is the
        // view that takes the click.
        Backend.start();
        ((View) AppRun.withText(home.getWindow().getDecorView(), home.getString(R.string.general_tryAgain)).getParent()).performClick();
        // Three laid-out theme rows, a playlist title and the promo text together mark the load as
        // complete.
        AppRun.waitFor("the shelves", () -> AppRun.texts(home).containsAll(Arrays.asList("Top picks", PROMO))
                && themeShelf(home).getChildCount() == 3);
        assertEquals(PLAYLISTS, playlistTitles(home));
        assertEquals(Arrays.asList("Space", "City", "Castle"), themeTitles(home));
        assertFalse(AppRun.texts(home).contains(home.getString(R.string.error_genericTitle)));
        ((HomeBinding) AppRun.binding(home)).featuredList.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Position 1 of the carousel is expected to open PlaylistDetailActivity, and the first
        // theme row ThemeDetailActivity.
        AppRun.next(PlaylistDetailActivity.class);
        themeShelf(home).getChildAt(0).performClick();
        AppRun.next(ThemeDetailActivity.class);

        Backend.stop();
        // With the backend stopped again in a new process, only what was stored can fill the
        // shelves.
        AppRun.restartProcess();
        HomeActivity again = AppRun.home();
        AppRun.waitFor("the stored shelves", () -> AppRun.texts(again).contains("Top picks") && !themeTitles(again).isEmpty());
        assertEquals(PLAYLISTS, playlistTitles(again));
        assertEquals(Arrays.asList("Space", "City", "Castle"), themeTitles(again));
    }

    /** Turning the device with the sign-in dialog open shows that dialog once, not a second copy over the kept one. */
    @Test
    public void turningWithTheSignInDialogOpenShowsItOnce() {
        HomeActivity first = AppRun.home();
        // A second Home is built from an intent made with the first, so its controller can be
        // recreated.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, new Intent(first, HomeActivity.class)).setup();
        HomeBinding page = AppRun.binding(home.get());
        AppRun.waitFor("the playlists", () -> page.featuredList.getChildCount() > 1);
        // Tapping the first carousel row is expected to open the sign-in dialog.
        page.featuredList.getChildAt(0).performClick();
        home.recreate();
        AppRun.waitFor("the recreated screen", () -> true);
        // Every fragment with the sign-in dialog tag is counted; a copy restored by recreate plus
        // a newly shown one would give 2.
        int dialogs = 0;
        for (Fragment fragment : home.get().getSupportFragmentManager().getFragments()) {
            if ("TAG_LOGIN_DIALOG".equals(fragment.getTag())) dialogs++;
        }
        assertEquals(1, dialogs);
    }

    private static RecyclerView themeShelf(HomeActivity home) {
        return ((HomeBinding) AppRun.binding(home)).itemList;
    }

    /** The first four: the carousel repeats its list until it holds at least five. */
    private static List<String> playlistTitles(HomeActivity home) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < 4; i++) titles.add(home.getPlaylistAdapter().getItem(i).getTitle());
        return titles;
    }

    private static List<String> themeTitles(HomeActivity home) {
        List<String> titles = new ArrayList<>();
        // Titles come from the adapter's items, so themes that are not laid out are still listed.
        for (Object theme : ThemeAdapter.getItems((ThemeAdapter) themeShelf(home).getAdapter())) titles.add(((ThemeItem) theme).getTitle());
        return titles;
    }
}
