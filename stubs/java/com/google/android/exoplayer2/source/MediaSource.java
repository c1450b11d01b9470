// Stand-in for the unavailable ExoPlayer library (only what the app uses; see README.md).
package com.google.android.exoplayer2.source;

import java.io.IOException;

/** Media a player can play: one or more windows. */
public interface MediaSource {

    /**
     * Stand-in only (not the library's API): opens the media and returns the duration in ms of each
     * of its windows, in play order. Blocking; the player calls it on its loading thread.
     */
    long[] loadWindowDurationsMs() throws IOException;
}
