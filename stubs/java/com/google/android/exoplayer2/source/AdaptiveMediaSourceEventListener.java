// Stand-in for the unavailable ExoPlayer library (only what the app uses; see README.md).
package com.google.android.exoplayer2.source;

/**
 * Receives the load events of an adaptive media source. The stand-in reports none: a load error
 * reaches the player's listeners as an ExoPlaybackException.
 */
public interface AdaptiveMediaSourceEventListener {
}
