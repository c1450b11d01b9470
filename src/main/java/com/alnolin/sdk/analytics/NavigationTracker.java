package com.alnolin.sdk.analytics;

import java.util.HashMap;

public class NavigationTracker {

    private final Analytics analytics;

    NavigationTracker(Analytics analytics) {
        this.analytics = analytics;
    }

    /**
     * Tracks a page view.
     *
     * @param pageName Name of the screen or view
     */
    public void trackScreen(String pageName) {
        HashMap<String, Object> params = new HashMap<>();
        // A null pageName becomes an empty screen name.
        analytics.trackNavigation(KeyNormalizer.normalize(pageName), params);
    }

}
