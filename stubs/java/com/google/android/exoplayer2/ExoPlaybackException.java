// Stand-in for the unavailable ExoPlayer library (only what the app uses; see /work/coord/api-player.md).
package com.google.android.exoplayer2;

import java.io.IOException;

/** A playback failure; its cause is the error that stopped playback. */
public final class ExoPlaybackException extends Exception {

    /** The media could not be loaded: {@link #getCause()} is the IOException. */
    public static final int TYPE_SOURCE = 0;

    public final int type;

    public static ExoPlaybackException createForSource(IOException cause) {
        return new ExoPlaybackException(TYPE_SOURCE, cause);
    }

    private ExoPlaybackException(int type, Throwable cause) {
        super(cause);
        this.type = type;
    }
}
