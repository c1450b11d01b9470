// Stand-in for the unavailable ExoPlayer library (only what the app uses; see README.md).
package com.google.android.exoplayer2.upstream;

/** Estimates the bandwidth. The stand-in player selects no tracks, so nothing reads an estimate. */
public interface BandwidthMeter {
}
