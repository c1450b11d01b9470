// Stand-in for the unavailable ExoPlayer library (only what the app uses; see README.md).
package com.google.android.exoplayer2;

/** Decides how much media to buffer. The stand-in player reads only the media's length, so this has no members. */
public interface LoadControl {
}
