// Stand-in for the unavailable ExoPlayer library (only what the app uses; see README.md).
package com.google.android.exoplayer2;

import java.io.IOException;

/** A playback failure; its cause is the error that stopped playback. */
public final class ExoPlaybackException extends Exception {

    /** The media could not be loaded: {@link #getCause()} is the IOException. */
    public static ExoPlaybackException createForSource(IOException cause) {
        return new ExoPlaybackException(cause);
    }

    private ExoPlaybackException(Throwable cause) {
        super(cause);
    }
}
