// Stand-in for the unavailable ExoPlayer library (only what the app uses; see README.md).
package com.google.android.exoplayer2.trackselection;

/** A selection among the tracks of a track group. The stand-in player exposes no tracks. */
public interface TrackSelection {

    /** Builds track selections. */
    interface Factory {
    }
}
