package com.alnolin.legotv.mobile.feature.playlistdetail;

import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.legotv.AppRun;
import com.alnolin.legotv.mobile.HomeBinding;
import com.alnolin.legotv.mobile.PlaylistDetailBinding;
import com.alnolin.legotv.mobile.feature.LauncherActivity;
import com.alnolin.legotv.mobile.feature.home.HomeActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PlaylistDetailActivityTest {

    @Test
    public void topPicksFromHomeShowsItsHeaderFeaturedVideosAndMoreVideos() {
        ActivityController<LauncherActivity> launcher = Robolectric.buildActivity(LauncherActivity.class).setup();
        HomeActivity home = AppRun.next(HomeActivity.class);
        // The launcher finished when it opened Home: the system pauses and destroys it.
        launcher.pause().stop().destroy();
        HomeBinding homeBinding = DataBindingUtil.getBinding(((ViewGroup) home.findViewById(android.R.id.content)).getChildAt(0));
        AppRun.waitFor("the playlists", () -> homeBinding.featuredList.getChildCount() > 1);
        homeBinding.featuredList.getChildAt(1).performClick();
        PlaylistDetailActivity playlist = AppRun.next(PlaylistDetailActivity.class);
        PlaylistDetailBinding binding = DataBindingUtil.getBinding(((ViewGroup) playlist.findViewById(android.R.id.content)).getChildAt(0));
        RecyclerView list = binding.recyclerView;

        AppRun.waitFor("the header and the featured videos", () -> AppRun.texts(playlist).containsAll(
                Arrays.asList("Top picks", "Featured", "Rocket 1", "Fire Station")));
        AppRun.waitFor("the playlist's last video", () -> {
            list.scrollBy(0, 500);
            return AppRun.texts(playlist).contains("Dragon Gate");
        });
        AppRun.waitFor("more videos", () -> {
            list.scrollBy(0, 500);
            return AppRun.texts(playlist).containsAll(Arrays.asList("More videos", "Comet Chase 1"));
        });
    }
}
