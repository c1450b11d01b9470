// Stand-in for the unavailable ExoPlayer library (only what the app uses; see /work/coord/api-player.md).
package com.google.android.exoplayer2.source;

/** The track groups of the media. The stand-in player exposes no tracks and never reports a change. */
public final class TrackGroupArray {

    public static final TrackGroupArray EMPTY = new TrackGroupArray();

    public final int length = 0;

    private TrackGroupArray() {
    }
}
