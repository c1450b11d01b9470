// Stand-in for the unavailable ExoPlayer library (only what the app uses; see /work/coord/api-player.md).
package com.google.android.exoplayer2;

/** Playback speed and pitch. The stand-in always plays at normal speed and never reports a change. */
public final class PlaybackParameters {

    public final float speed;
    public final float pitch;

    public PlaybackParameters(float speed, float pitch) {
        this.speed = speed;
        this.pitch = pitch;
    }
}
