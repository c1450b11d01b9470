/*
 * Receives the LEGOConfigFileSource of each configuration update reported to it.
 */
package com.alnolin.sdk.core.events;

import com.alnolin.sdk.core.util.LEGOConfigFileSource;

public interface ConfigUpdateListener {
    void onConfigUpdated(LEGOConfigFileSource source);
}
