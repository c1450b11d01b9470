// Stand-in for the unavailable ExoPlayer library (only what the app uses; see README.md).
package com.google.android.exoplayer2;

/** Playback speed and pitch. The stand-in always plays at normal speed and never reports a change. */
public final class PlaybackParameters {
}
