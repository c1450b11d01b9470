/*
 * Analytics contract: setup calls for context, configuration stream and debug logging, lifecycle
 * calls for activity and session, and recording calls for events and screens, each taking a name
 * and a data map.
 */
package com.alnolin.sdk.tracking;

import android.app.Activity;
import android.content.Context;

import java.io.InputStream;
import java.util.HashMap;

/**
 * The tracker interface handles incoming analytics calls.
 */
public interface Tracker
{
    void initialize(Context context);

    void loadConfig(InputStream inputStream);

    void setActivity(Activity activity);

    void startSession();

    void trackEvent(String name, HashMap<String, Object> data);

    void trackScreen(String name, HashMap<String, Object> data);

    void setDebugMode(Boolean value);
}
