/*
 * Opens the second of Home's featured tiles and checks that the playlist page shows, in order down
 * the list, the header with its featured videos, the playlist's last video and then the More
 * videos section, scrolling the RecyclerView until each appears.
 */
package com.alnolin.legotv.mobile.feature.playlistdetail;


import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.legotv.AppRun;
import com.alnolin.legotv.mobile.HomeBinding;
import com.alnolin.legotv.mobile.PlaylistDetailBinding;
import com.alnolin.legotv.mobile.feature.home.HomeActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlaylistDetailActivityTest {

    @Test
    public void topPicksFromHomeShowsItsHeaderFeaturedVideosAndMoreVideos() {
        HomeActivity home = AppRun.home();
        HomeBinding homeBinding = AppRun.binding(home);
        // More than one child is required because the tap below goes to index 1.
        AppRun.waitFor("the playlists", () -> homeBinding.featuredList.getChildCount() > 1);
        homeBinding.featuredList.getChildAt(1).performClick();
        PlaylistDetailActivity playlist = AppRun.next(PlaylistDetailActivity.class);
        PlaylistDetailBinding binding = AppRun.binding(playlist);
        RecyclerView list = binding.recyclerView;

        AppRun.waitFor("the header and the featured videos", () -> AppRun.texts(playlist).containsAll(
                Arrays.asList("Top picks", "Featured", "Rocket 1", "Fire Station")));
        // Each poll scrolls 500 pixels further and reads the texts again, so rows below the screen
        // get bound; polling stops once the title shows.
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
