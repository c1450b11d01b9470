// Stand-in for the unavailable ExoPlayer library (only what the app uses; see README.md).
package com.google.android.exoplayer2.trackselection;

/** Selects the tracks the renderers play. The stand-in player exposes no tracks. */
public abstract class TrackSelector {
}
