package com.alnolin.sdk.tracking;

import android.app.Activity;
import android.content.Context;

import com.a.a.d_2;
import com.a.a.m;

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
        m.a(context);
    }

    @Override
    public void loadConfig(InputStream inputStream)
    {
        m.a(inputStream);
    }

    @Override
    public void setActivity(Activity activity)
    {
        m.a(activity);
    }

    /**
     * Takes no activity. setActivity is a separate call, and the caller decides the order of the
     * two.
     */
    @Override
    public void startSession()
    {
        m.a();
    }

    @Override
    public void setDebugMode(Boolean value)
    {
        m.a(value);
    }

    @Override
    public void trackEvent(String name, HashMap<String, Object> data)
    {
        // Events and screens go to two different d_2 methods. Swapping them would record events as
        // screens and screens as events.
        d_2.b(name, data);
    }

    @Override
    public void trackScreen(String name, HashMap<String, Object> data)
    {
        d_2.a(name, data);
    }
}
