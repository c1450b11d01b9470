/*
 * Receives each hit Analytics sends in FULL mode, after default parameters are added.
 */
package com.alnolin.sdk.analytics;

import java.util.Map;

public interface EventListener {

    void onEvent(Analytics.HitType action, String eventId, Map<String, Object> parameters);

}
