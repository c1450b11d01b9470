package com.alnolin.legotv.mobile.feature.mymovies;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.legotv.AppRun;
import com.alnolin.legotv.Browser;
import com.alnolin.legotv.R;
import com.alnolin.legotv.mobile.ActivityMyMoviesBinding;
import com.alnolin.legotv.mobile.HomeBinding;
import com.alnolin.legotv.mobile.ItemMovieMakerBinding;
import com.alnolin.legotv.mobile.PersonalPageBinding;
import com.alnolin.legotv.mobile.feature.LauncherActivity;
import com.alnolin.legotv.mobile.feature.home.HomeActivity;
import com.alnolin.legotv.mobile.feature.personal.PersonalActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;

/** J13 and J10: signed in, My Movies lists the video a friend shared, and its Movie Maker tab the user's own videos. */
@RunWith(RobolectricTestRunner.class)
public class MyMoviesTest {
    // The first video of Leo's playlist "For friends", shared with BrickFan (stubs/server/data/catalogue.json).
    private static final String SHARED_ID = "49952399-c4aa-4ac1-b7dc-76fb0f17a300";

    @Test
    public void myMoviesListsTheSharedVideoAndTheMovieMakerVideos() {
        HomeActivity home = signedInHome("BrickFan");
        RecyclerView tiles = ((HomeBinding) binding(home)).featuredList;
        AppRun.waitFor("the My Movies tile", () -> tiles.findViewHolderForAdapterPosition(0) != null);
        tiles.findViewHolderForAdapterPosition(0).itemView.performClick();
        MyMoviesActivity myMovies = AppRun.next(MyMoviesActivity.class);
        AppRun.waitFor("the shared video", () -> AppRun.texts(myMovies).contains("Police Chase"));
        assertEquals(Arrays.asList(SHARED_ID), MyMoviesManager.Companion.getFavoriteIds().getValue());

        // The Movie Maker tab: the user's two approved videos (after the header row); a tap plays the first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        myMovies.findViewById(R.id.lego_movie_maker_movies).performClick();
        RecyclerView list = ((ActivityMyMoviesBinding) binding(myMovies)).movieList;
        AppRun.waitFor("the Movie Maker videos", () -> list.getAdapter() == myMovies.viewModel.getMyMovieMakerAdapter()
                && list.getAdapter().getItemCount() == 3);
        ((ItemMovieMakerBinding) DataBindingUtil.getBinding(list.findViewHolderForAdapterPosition(1).itemView)).container.performClick();
        Intent play = shadowOf(myMovies).getNextStartedActivity();
        assertEquals("My First Build", play.getStringExtra("com.alnolin.legotv.EXTRA_VIDEO_NAME"));
    }

    /** Home, signed in as nickname through the account button and the sign-in page. */
    static HomeActivity signedInHome(String nickname) {
        Browser.install();
        Robolectric.buildActivity(LauncherActivity.class).setup();
        HomeActivity home = AppRun.next(HomeActivity.class);
        HomeBinding page = binding(home);
        AppRun.waitFor("the account button", page.userFab.fab::hasOnClickListeners);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        page.userFab.fab.performClick();
        PersonalActivity personal = AppRun.next(PersonalActivity.class);
        ((PersonalPageBinding) binding(personal)).logoutButton.performClick();
        Browser.signIn(personal, nickname);
        AppRun.waitFor("the account screen to close", personal::isFinishing);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        return home;
    }

    static <T extends ViewDataBinding> T binding(Activity screen) {
        return DataBindingUtil.getBinding(((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0));
    }
}
