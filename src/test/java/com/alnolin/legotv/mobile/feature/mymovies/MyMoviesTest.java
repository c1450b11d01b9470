/*
 * Drives the app through Robolectric to check My Movies end to end. A signed-in Home opens My
 * Movies through myMovies and the City theme page through city; clicks go to bound views, and
 * every check polls with AppRun.waitFor until the screen's texts show the expected titles.
 * Favourites are checked two ways: against the personal playlist the Backend's upload service
 * holds, read by personal, and against MyMoviesManager's favourite ids. Two tests call
 * AppRun.restartProcess and reopen My Movies from a new Home, so what they check must have been
 * kept beyond the first process.
 */
package com.alnolin.legotv.mobile.feature.mymovies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.legotv.AppRun;
import com.alnolin.legotv.R;
import com.alnolin.legotv.mobile.ActivityMyMoviesBinding;
import com.alnolin.legotv.mobile.HomeBinding;
import com.alnolin.legotv.mobile.ItemMovieMakerBinding;
import com.alnolin.legotv.mobile.MovieCardBindingBase2;
import com.alnolin.legotv.mobile.ShelfStateBinding;
import com.alnolin.legotv.mobile.feature.fullscreen.FullscreenVideoActivity;
import com.alnolin.legotv.mobile.feature.home.HomeActivity;
import com.alnolin.legotv.mobile.feature.mymovies.adapter2.MyMoviesAdapter;
import com.alnolin.legotv.mobile.feature.home.theme.ThemeAdapter;
import com.alnolin.legotv.mobile.feature.shared.CustomDialog;
import com.alnolin.legotv.mobile.feature.themedetail.ThemeDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.server.Backend;
import stubs.server.UploadServices;

/**
 * Signed in, My Movies lists the video a friend shared, and its Movie Maker tab the user's own videos.
 * The player's favourite button uploads the personal playlist, the first favourite congratulates, and My Movies
 * lists it beside the shared video, also after a restart.
 * Favourites stay after a restart; removing one removes it, "delete all" empties the list and "add example" adds the example.
 */
@RunWith(RobolectricTestRunner.class)
public class MyMoviesTest {
    /**
     * Id of the Fire Station video; theFavouriteButtonUploadsThePersonalPlaylist waits until this
     * id appears in the personal playlist.
     */
    private static final String FIRE_STATION = "7e62aa0a-1df9-4d78-9c65-39382b0537e6";
    // The first video of Leo's playlist "For friends", shared with BrickFan (stubs/server/data/catalogue.json).
    private static final String SHARED_ID = "49952399-c4aa-4ac1-b7dc-76fb0f17a300";

    @Test
    public void myMoviesListsTheSharedVideoAndTheMovieMakerVideos() {
        MyMoviesActivity myMovies = myMovies(AppRun.signedInHome("BrickFan"));
        AppRun.waitFor("the shared video", () -> AppRun.texts(myMovies).contains("Police Chase"));
        // The favourite ids are compared only after the shared title shows, and must hold exactly
        // the one shared id, no more.
        assertEquals(Arrays.asList(SHARED_ID), MyMoviesManager.Companion.getFavoriteIds().getValue());
        // The loading animation goes once the sync has ended.
        AppRun.waitFor("the sync's end", () -> !myMovies.viewModel.getIsSyncing().get());
        assertEquals(View.GONE, ((ActivityMyMoviesBinding) AppRun.binding(myMovies)).loadingAnimation.getVisibility());

        // The Movie Maker tab: the user's two approved videos (after the header row); a tap plays the first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        myMovies.findViewById(R.id.lego_movie_maker_movies).performClick();
        RecyclerView list = ((ActivityMyMoviesBinding) AppRun.binding(myMovies)).movieList;
        // Both the adapter swap and the count are awaited: a count of 3 is the header row plus the
        // two videos, so position 1 below is the first video.
        AppRun.waitFor("the Movie Maker videos", () -> list.getAdapter() == myMovies.viewModel.getMyMovieMakerAdapter()
                && list.getAdapter().getItemCount() == 3);
        ((ItemMovieMakerBinding) DataBindingUtil.getBinding(list.findViewHolderForAdapterPosition(1).itemView)).container.performClick();
        // getNextStartedActivity returns the intent the row's click fired, so its name extra
        // identifies the video the first row plays.
        Intent play = shadowOf(myMovies).getNextStartedActivity();
        assertEquals("My First Build", play.getStringExtra("com.alnolin.legotv.EXTRA_VIDEO_NAME"));
    }

    @Test
    public void theFavouriteButtonUploadsThePersonalPlaylist() throws Exception {
        HomeActivity home = AppRun.signedInHome("BrickFan");
        ThemeDetailActivity city = city(home);
        // findBinding climbs from the text's view to the nearest view with a data binding, and a
        // click on that binding's root opens the player.
        DataBindingUtil.findBinding(AppRun.withText(city.getWindow().getDecorView(), "Fire Station")).getRoot().performClick();
        FullscreenVideoActivity player = AppRun.next(FullscreenVideoActivity.class);
        // Moves the main looper's clock on by 1.1 seconds and runs the tasks due by then, before
        // the favourite button is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        player.getBinding().myMoviesButton.performClick();
        // The upload runs after the click returns, so the check polls the Backend's personal
        // playlist instead of asserting at once.
        AppRun.waitFor("the upload", () -> personal("BrickFan").contains(FIRE_STATION));
        // The first favourite congratulates.
        assertNotNull(player.getSupportFragmentManager().findFragmentByTag("any_tag"));
        // My Movies lists the new favourite beside the video shared with the user.
        MyMoviesActivity myMovies = myMovies(home);
        AppRun.waitFor("both videos", () -> AppRun.texts(myMovies).containsAll(Arrays.asList("Fire Station", "Police Chase")));
        AppRun.restartProcess();
        // AppRun.home() rather than signedInHome: no new sign-in happens, so both videos must come
        // back from what the first process kept.
        MyMoviesActivity again = myMovies(AppRun.home());
        AppRun.waitFor("both videos after a restart", () -> AppRun.texts(again).containsAll(Arrays.asList("Fire Station", "Police Chase")));
    }

    @Test
    public void favouritesStayAfterARestartUntilRemoved() throws Exception {
        HomeActivity home = AppRun.signedInHome("Sam");
        ThemeDetailActivity city = city(home);
        for (String title : Arrays.asList("Fire Station", "Police Chase")) {
            ((ShelfStateBinding) DataBindingUtil.findBinding(AppRun.withText(city.getWindow().getDecorView(), title))).errorImage.performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
            // Waits until the playlist's size equals the number of favourite ids, so the second
            // title is tapped only after the first upload has caught up.
            AppRun.waitFor("the upload", () -> personal("Sam").size() == MyMoviesManager.Companion.getFavoriteIds().getValue().size());
        }
        // The first-favourite dialog is looked up on the theme page's own fragment manager, since
        // no player was opened here.
        assertNotNull(city.getSupportFragmentManager().findFragmentByTag("FIRST_VIDEO_ADDED"));
        MyMoviesActivity before = myMovies(home);
        AppRun.waitFor("both favourites", () -> AppRun.texts(before).containsAll(Arrays.asList("Fire Station", "Police Chase")));

        AppRun.restartProcess();
        MyMoviesActivity myMovies = myMovies(AppRun.home());
        AppRun.waitFor("both favourites after a restart", () -> AppRun.texts(myMovies).containsAll(Arrays.asList("Fire Station", "Police Chase")));
        ((MovieCardBindingBase2) DataBindingUtil.findBinding(AppRun.withText(myMovies.getWindow().getDecorView(), "Fire Station"))).favoriteBtn.performClick();
        // Both halves are checked so that a list emptied of everything cannot pass as the removal
        // of one video.
        AppRun.waitFor("Fire Station removed", () -> !AppRun.texts(myMovies).contains("Fire Station") && AppRun.texts(myMovies).contains("Police Chase"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        ((ActivityMyMoviesBinding) AppRun.binding(myMovies)).headerView.findViewById(R.id.remove_all_favorite).performClick();
        // idle() runs the pending main-looper tasks, so the delete-all dialog and its view exist
        // before the tag lookup and getView() below.
        shadowOf(Looper.getMainLooper()).idle();
        CustomDialog deleteAll = (CustomDialog) myMovies.getSupportFragmentManager().findFragmentByTag("TAG_DELETE_ALL_FAV");
        deleteAll.getView().findViewById(R.id.custom_dialog_ok_button).performClick();
        AppRun.waitFor("an empty list", () -> !AppRun.texts(myMovies).contains("Police Chase"));
        // After confirming, the favourite ids must be an empty list, not null.
        assertEquals(Arrays.asList(), MyMoviesManager.Companion.getFavoriteIds().getValue());

        // On the empty list, the sample card adds the example video.
        ((ActivityMyMoviesBinding) AppRun.binding(myMovies)).sampleVideoView.findViewById(R.id.favorite_btn).performClick();
        // This title is only expected once the sample card's favourite button has been tapped on
        // the empty list.
        AppRun.waitFor("the example video", () -> AppRun.texts(myMovies).contains("Girls On a Mission - Welcome to Heartlake City!"));
    }

    /** The video ids of the user's personal playlist on the stand-in. */
    private static List<String> personal(String nickname) {
        // Walks every playlist the Backend holds for the nickname and returns the ids of the first
        // one named personal.
        for (UploadServices.Playlist playlist : Backend.start().uploads().playlistsOf(nickname)) {
            if ("personal".equals(playlist.name())) return playlist.videoIds();
        }
        // No personal playlist yet reads as no favourites, so callers compare sizes and contents
        // without a null check.
        return Arrays.asList();
    }

    /** My Movies, from Home's first tile. */
    private static MyMoviesActivity myMovies(HomeActivity home) {
        RecyclerView tiles = ((HomeBinding) AppRun.binding(home)).featuredList;
        // A holder at position 0 exists only once that tile is laid out; clicking before that
        // would dereference null.
        AppRun.waitFor("the My Movies tile", () -> tiles.findViewHolderForAdapterPosition(0) != null);
        tiles.findViewHolderForAdapterPosition(0).itemView.performClick();
        return AppRun.next(MyMoviesActivity.class);
    }

    /** The City theme's page, from Home's theme list. */
    private static ThemeDetailActivity city(HomeActivity home) {
        RecyclerView themes = ((HomeBinding) AppRun.binding(home)).itemList;
        // Waits for three themes and a bound holder at position 2, so the holder the loop below
        // clicks has been laid out.
        AppRun.waitFor("the themes", () -> themes.getAdapter().getItemCount() == 3 && themes.findViewHolderForAdapterPosition(2) != null);
        ThemeAdapter adapter = (ThemeAdapter) themes.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Has no break, so every row's title is compared and only the City row is clicked.
            if (adapter.getItem(i).getTitle().equals("City")) themes.findViewHolderForAdapterPosition(i).itemView.performClick();
        }
        ThemeDetailActivity city = AppRun.next(ThemeDetailActivity.class);
        AppRun.waitFor("Fire Station", () -> AppRun.texts(city).contains("Fire Station"));
        // Runs 1.1 seconds of main-looper time before handing the page to the caller, which taps a
        // card next.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        return city;
    }
}
