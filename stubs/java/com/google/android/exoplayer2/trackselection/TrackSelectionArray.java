// Stand-in for the unavailable ExoPlayer library (only what the app uses; see /work/coord/api-player.md).
package com.google.android.exoplayer2.trackselection;

/** The selections of the renderers. The stand-in player exposes no tracks and never reports a change. */
public final class TrackSelectionArray {

    public final int length = 0;

    private TrackSelectionArray() {
    }
}
