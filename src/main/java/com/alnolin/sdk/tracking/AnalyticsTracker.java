package com.alnolin.sdk.tracking;

import android.app.Activity;
import android.content.Context;

import com.adobe.mobile.Analytics;
import com.adobe.mobile.Config;

import java.io.InputStream;
import java.util.HashMap;

/**
 * AnalyticsTracker forwards all analytics calls to the analytics library.
 */
public class AnalyticsTracker implements Tracker
{
    @Override
    public void initialize(Context context)
    {
        Config.setContext(context);
    }

    @Override
    public void loadConfig(InputStream inputStream)
    {
        Config.overrideConfigStream(inputStream);
    }

    @Override
    public void setActivity(Activity activity)
    {
        Config.collectLifecycleData(activity);
    }

    /**
     * Takes no activity. setActivity is a separate call, and the caller decides the order of the
     * two.
     */
    @Override
    public void startSession()
    {
        Config.collectLifecycleData();
    }

    @Override
    public void setDebugMode(Boolean value)
    {
        Config.setDebugLogging(value);
    }

    @Override
    public void trackEvent(String name, HashMap<String, Object> data)
    {
        // Events and screens go to two different Analytics methods. Swapping them would record events as
        // screens and screens as events.
        Analytics.trackAction(name, data);
    }

    @Override
    public void trackScreen(String name, HashMap<String, Object> data)
    {
        Analytics.trackState(name, data);
    }
}
