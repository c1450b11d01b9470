// Stand-in for the unavailable ExoPlayer library (only what the app uses; see README.md).
package com.google.android.exoplayer2.trackselection;

/** The selections of the renderers. The stand-in player exposes no tracks and never reports a change. */
public final class TrackSelectionArray {

    private TrackSelectionArray() {
    }
}
