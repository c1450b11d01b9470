/*
 * Relays a config-updated broadcast to a listener and passes along the config file source carried
 * in the intent's extras.
 */
package com.alnolin.sdk.core.events;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alnolin.sdk.core.util.LEGOConfigFileSource;

public class ConfigUpdateReceiver extends BroadcastReceiver {

    private final ConfigUpdateListener listener;

    public ConfigUpdateReceiver(ConfigUpdateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The action is matched ignoring case, and the extra must be present; otherwise the
        // broadcast is ignored.
        if (intent.getAction().equalsIgnoreCase("com.alnolin.sdk.core.LEGO_CONFIG_UPDATED") &&
                intent.getExtras().containsKey("com.alnolin.sdk.core.CONFIG_FILE_SOURCE_KEY")) {

            listener.onConfigUpdated((LEGOConfigFileSource) intent.getExtras().getSerializable(
                    "com.alnolin.sdk.core.CONFIG_FILE_SOURCE_KEY"));
        }
    }
}
