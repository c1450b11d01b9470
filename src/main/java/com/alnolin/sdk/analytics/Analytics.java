/*
 * Sends analytics hits for an Android app. The constructor picks a real or no-op Tracker from the
 * Mode, feeds it a config file read from the app's assets, and registers lifecycle callbacks that
 * use it. In FULL mode, tracking calls add app name, version, a rotating session id and login
 * fields to the parameters, lowercase the event name, then pass the hit to the Tracker and to the
 * optional EventListener. ItemTracker and NavigationTracker are created lazily and route back
 * through trackAction and trackNavigation.
 */
package com.alnolin.sdk.analytics;

import android.app.Application;

import com.alnolin.sdk.missingconfig.MissingConfigFileException;
import com.alnolin.sdk.model.MarketEntry;
import com.alnolin.sdk.tracking.AnalyticsTracker;
import com.alnolin.sdk.tracking.NoOpTracker;
import com.alnolin.sdk.tracking.Tracker;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class Analytics {

    public enum HitType {
        ACTION("action"),
        NAVIGATION("navigation");

        private String label;

        HitType(String label) {
            this.label = label;
        }
    }

    public enum Mode {
        FULL,
        OFF
    }
    
    private Mode mode;

    private Tracker store;

    private ItemTracker itemTracker;

    private NavigationTracker navigationTracker;

    private MarketEntry userInfo;

    private final String appName;

    private final String appVersion;

    private final SessionIdProvider sessionId;

    private final EventListener listener;

    private LifecycleCallbacks lifecycleCallbacks;

    public Analytics(Application app, Mode mode, String appName, String appVersion, DateFactory dateFactory,Boolean debugMode)
            throws MissingConfigFileException {
        this(app, mode, appName, appVersion, dateFactory, null, debugMode);
    }

    public Analytics(Application app, Mode mode, String appName, String appVersion, DateFactory dateFactory, EventListener listener, Boolean debugMode)
            throws MissingConfigFileException {
        this.appName = appName;
        this.appVersion = appVersion;

        this.mode = mode;

        // Any mode other than OFF gets the real tracker; in OFF the track methods return early, so
        // the no-op tracker only serves the setup calls below.
        switch (this.mode) {
            case OFF:
                store = new NoOpTracker();
                break;
            default:
                store = new AnalyticsTracker();
        }

        userInfo = new MarketEntry();

        InputStream config = loadConfig(app);

        // A missing asset makes construction fail before the tracker is initialised or the
        // callbacks are registered.
        if (config == null) {
            throw new MissingConfigFileException();
        }

        store.loadConfig(config);
        store.initialize(app.getApplicationContext());
        store.setDebugMode(debugMode);

        lifecycleCallbacks = new LifecycleCallbacks(store);
        app.registerActivityLifecycleCallbacks(lifecycleCallbacks);

        sessionId = new SessionIdProvider(dateFactory);

        this.listener = listener;
    }

    String getConfigFileName() {
        return "ADBMobileConfig.json";
    }

    /**
     * Returns null rather than throwing when the asset can't be opened, so the constructor reports
     * a single MissingConfigFileException.
     */
    InputStream loadConfig(Application app) {
        try {
            return app.getAssets().open(getConfigFileName());
        } catch (IOException | NullPointerException e) {
            return null;
        }
    }

    /**
     * params must be non-null, since addDefaultParams writes into it; the caller's map is changed
     * in place and is the same map the listener receives.
     */
    void trackAction(String action, HashMap<String, Object> params) {
        if (mode == Mode.FULL) {
            params = addDefaultParams(params);
            action = action.toLowerCase();
            store.trackEvent(action, params);
            notifyListener(HitType.ACTION, action, params);
        }
    }

    private HashMap<String, Object> addDefaultParams(HashMap<String, Object> params) {
        params.put("appname", appName.toLowerCase());
        params.put("appversion", appVersion.toLowerCase());
        params.put("AnalyticsAnonSessionId", sessionId.getSessionId());

        // flags above zero marks a logged-in user; only flags equal to 4 adds Age, Gender and
        // UserLocation, taken from version, language and region.
        if (userInfo.flags > 0) {
            params.put("LoggedIn", "1");

            if (userInfo.flags == 4) {
                params.put("Age", userInfo.version);
                params.put("Gender", userInfo.language);
                params.put("UserLocation", userInfo.region);
            }
        } else {
            params.put("LoggedIn", "0");
        }

        return params;
    }

    /**
     * Keys are prefixed and lowercased into a new map, leaving the caller's map alone. For
     * example, id "promo" with {"Color": "red"} sends action "custom.promo" with key
     * "custom.color", and a null or empty id sends just "custom".
     */
    public void trackCustom(String id, HashMap<String, Object> params) {
        if (mode == Mode.FULL) {
            HashMap<String, Object> p = new HashMap<>();
            if (params != null) {
                for (String key : params.keySet()) {
                    p.put("custom." + key.toLowerCase(), params.get(key));
                }
            }
            trackAction("custom" + ((id == null || id.isEmpty()) ? "" : "." + id), p);
        }
    }

    public void trackNavigation(String view, HashMap<String, Object> params) {
        if (mode == Mode.FULL) {
            params = addDefaultParams(params);
            view = view.toLowerCase();
            store.trackScreen(view, params);
            notifyListener(HitType.NAVIGATION, view, params);
        }
    }

    /**
     * Get the item tracker.
     *
     * @return item tracker
     */
    public TrackerProvider getItemTracker() {
        if (itemTracker == null) {
            itemTracker = new ItemTracker(this);
        }
        return itemTracker;
    }

    /**
     * Get the pages view tracker.
     *
     * @return navigation tracker
     */
    public NavigationTracker getNavigationTracker() {
        if (navigationTracker == null) {
            navigationTracker = new NavigationTracker(this);
        }
        return navigationTracker;
    }

    private void notifyListener(HitType action, String eventId, Map<String, Object> data) {
        if (listener != null) {
            listener.onEvent(action, eventId, data);
        }
    }

}
