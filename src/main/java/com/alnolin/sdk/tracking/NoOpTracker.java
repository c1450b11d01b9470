/*
 * Tracker that passes only the setup calls (context, configuration stream and debug logging) to
 * the com.adobe.mobile Config class and leaves lifecycle, session, event and screen calls empty,
 * so the library is configured while nothing is recorded.
 */
package com.alnolin.sdk.tracking;

import android.app.Activity;
import android.content.Context;

import com.adobe.mobile.Config;

import java.io.InputStream;
import java.util.HashMap;

/**
 * A Tracker that sets up the analytics library but tracks nothing.
 */
public class NoOpTracker implements  Tracker
{
    @Override
    public void initialize(Context context)
    {
        Config.setContext(context);
    }

    @Override
    public void loadConfig(InputStream inputStream) { Config.overrideConfigStream(inputStream); }

    @Override
    public void setActivity(Activity activity) { }

    @Override
    public void setDebugMode(Boolean value) { Config.setDebugLogging(value); }

    @Override
    public void startSession() { }

    @Override
    public void trackEvent(String name, HashMap<String, Object> data) { }

    @Override
    public void trackScreen(String name, HashMap<String, Object> data) { }
}
