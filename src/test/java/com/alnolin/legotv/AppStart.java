package com.alnolin.legotv;

import com.alnolin.legotv.mobile.feature.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start on its host (Robolectric), with the stand-in backend running: opens the launcher as
 * Android would, waits for Home, prints the text on the screen and saves it as target/screens/home.png.
 * Run it with: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        HomeActivity home = AppRun.home();
        AppRun.waitFor("the shelves", () -> !AppRun.texts(home).isEmpty());
        System.out.println("Home shows: " + AppRun.texts(home));
        System.out.println("Screen saved to " + AppRun.screenshot(home, "home").getAbsolutePath());
    }

}
