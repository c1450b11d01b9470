/*
 * Opens Home's first theme and checks that the theme page loads its header logo, its first page,
 * its second page at the end of the list and the other videos after it. It then taps the
 * second-to-last row and reads the started intent to confirm it opens FullscreenVideoActivity with
 * that video.
 */
package com.alnolin.legotv.mobile.feature.themedetail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.legotv.AppRun;
import com.alnolin.legotv.R;
import com.alnolin.legotv.mobile.AbstractThemeDetailBinding;
import com.alnolin.legotv.mobile.HomeBinding;
import com.alnolin.legotv.mobile.feature.fullscreen.FullscreenVideoActivity;
import com.alnolin.legotv.mobile.feature.home.HomeActivity;
import com.alnolin.legotv.mobile.storage.video.VideoItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThemeDetailActivityTest {

    @Test
    public void spaceFromHomeShowsItsHeaderBothPagesAndOtherVideosAndPlaysAVideo() {
        HomeActivity home = AppRun.home();
        HomeBinding homeBinding = AppRun.binding(home);
        AppRun.waitFor("the themes", () -> homeBinding.itemList.getChildCount() > 0);
        homeBinding.itemList.getChildAt(0).performClick();
        ThemeDetailActivity theme = AppRun.next(ThemeDetailActivity.class);
        AbstractThemeDetailBinding binding = AppRun.binding(theme);
        RecyclerView list = binding.recyclerView;

        // The logo is awaited through its drawable, since the view exists before the image is set.
        AppRun.waitFor("the header's logo", () -> binding.headerView.<ImageView>findViewById(R.id.header_logo).getDrawable() != null);
        AppRun.waitFor("the first page", () -> AppRun.texts(theme).contains("Rocket 1"));
        // Each poll scrolls 2000 pixels further until a page-2 title is bound, which also lets the
        // list load the next page.
        AppRun.waitFor("page 2 at the end", () -> {
            list.scrollBy(0, 2000);
            return AppRun.texts(theme).contains("Solar Sail 2");
        });
        AppRun.waitFor("the other videos", () -> {
            list.scrollBy(0, 2000);
            return AppRun.texts(theme).contains("Fire Station");
        });

        // The row before last is tapped; the scrolling above has laid it out, and the assertion
        // below expects it to be Solar Sail 2.
        list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 2).itemView.performClick();
        Intent play = shadowOf(theme).getNextStartedActivity();
        assertEquals(FullscreenVideoActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("Solar Sail 2", play.<VideoItem>getParcelableExtra("videoItem").getTitle());
    }
}
