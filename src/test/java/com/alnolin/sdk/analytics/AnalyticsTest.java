package com.alnolin.sdk.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.alnolin.legotv.AppRun;
import com.alnolin.legotv.mobile.feature.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/** A screen's tracking call reaches the SDK's Analytics, which the app runs OFF: no hit is queued to leave. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
    @Test
    public void homeScreenCallReachesAnalyticsAndNothingIsQueued() throws Exception {
        HomeActivity home = AppRun.home();
        Field navigation = Analytics.class.getDeclaredField("navigationTracker");
        navigation.setAccessible(true);
        assertNotNull(navigation.get(home.legoTracking));
        assertEquals(0, com.adobe.mobile.Analytics.getQueueSize());
    }

}
