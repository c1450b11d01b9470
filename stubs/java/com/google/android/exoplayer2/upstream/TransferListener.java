// Stand-in for the unavailable ExoPlayer library (only what the app uses; see README.md).
package com.google.android.exoplayer2.upstream;

/** Receives the transfer events of data sources. The stand-in data sources report none. */
public interface TransferListener<S> {
}
