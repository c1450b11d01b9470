/*
 * As an Application.ActivityLifecycleCallbacks, it reacts only to resumes; every other lifecycle
 * callback is left empty, so creation, pauses, stops and destruction reach the tracker in no way.
 */
package com.alnolin.sdk.analytics;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.alnolin.sdk.tracking.Tracker;

/**
 * Hands each resumed activity to the tracker and starts its lifecycle session there.
 */
class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    /**
     * Final and set once, so every resume goes to the same tracker.
     */
    private final Tracker tracker;

    LifecycleCallbacks(Tracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // The activity is set first, so the tracker already holds it when startSession runs on
        // each resume, not just the first.
        tracker.setActivity(activity);
        tracker.startSession();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }

    @Override
    public void onActivityStarted(Activity activity) { }

    @Override
    public void onActivityPaused(Activity activity) { }

    @Override
    public void onActivityStopped(Activity activity) { }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }

    @Override
    public void onActivityDestroyed(Activity activity) { }
}
