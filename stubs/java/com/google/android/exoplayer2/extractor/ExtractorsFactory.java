// Stand-in for the unavailable ExoPlayer library (only what the app uses; see README.md).
package com.google.android.exoplayer2.extractor;

/** Builds the extractors that read a container format. The stand-in source reads MP4 itself, so this has no members. */
public interface ExtractorsFactory {
}
