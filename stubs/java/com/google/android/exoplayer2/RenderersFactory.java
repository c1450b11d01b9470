// Stand-in for the unavailable ExoPlayer library (only what the app uses; see README.md).
package com.google.android.exoplayer2;

/** Builds the renderers of a player. The stand-in player renders nothing, so this has no members. */
public interface RenderersFactory {
}
