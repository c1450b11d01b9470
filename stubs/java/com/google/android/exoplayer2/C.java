// Stand-in for the unavailable ExoPlayer library (only what the app uses; see README.md).
package com.google.android.exoplayer2;

/** Constants. */
public final class C {
    /** An unknown or unset time or duration. */
    public static final long TIME_UNSET = Long.MIN_VALUE + 1;
    /** An unknown length. */
    public static final int LENGTH_UNSET = -1;
    /** A read reached the end of the input. */
    public static final int RESULT_END_OF_INPUT = -1;

    private C() {}
}
