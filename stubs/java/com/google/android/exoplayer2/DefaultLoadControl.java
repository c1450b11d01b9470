// Stand-in for the unavailable ExoPlayer library (only what the app uses; see README.md).
package com.google.android.exoplayer2;

/** The default buffering policy. */
public class DefaultLoadControl implements LoadControl {

    public DefaultLoadControl() {
    }
}
