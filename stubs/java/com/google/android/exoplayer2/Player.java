// Stand-in for the unavailable ExoPlayer library (only what the app uses; see README.md).
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

/** A media player. */
public interface Player {

    /**
     * Receives the player's events, on the thread that created the player. Every method has an
     * empty default body, so an implementation overrides only what it needs.
     */
    interface EventListener {
        default void onTimelineChanged(Timeline timeline, Object manifest) {}

        default void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {}

        default void onLoadingChanged(boolean isLoading) {}

        default void onPlayerStateChanged(boolean playWhenReady, int playbackState) {}

        default void onRepeatModeChanged(int repeatMode) {}

        default void onPlayerError(ExoPlaybackException error) {}

        default void onPositionDiscontinuity() {}

        default void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {}
    }

    /** No media prepared, or playback stopped or failed. */
    int STATE_IDLE = 1;
    /** Media is loading and cannot play yet. */
    int STATE_BUFFERING = 2;
    /** Media can play from the current position. */
    int STATE_READY = 3;
    /** Playback reached the end of the media. */
    int STATE_ENDED = 4;

    void addListener(EventListener listener);

    void removeListener(EventListener listener);

    int getPlaybackState();

    void setPlayWhenReady(boolean playWhenReady);

    boolean getPlayWhenReady();

    void seekTo(long positionMs);

    void seekTo(int windowIndex, long positionMs);

    void stop();

    void release();

    Timeline getCurrentTimeline();

    int getCurrentWindowIndex();

    /** The duration of the current window in ms, or {@link C#TIME_UNSET} while unknown. */
    long getDuration();

    long getCurrentPosition();

    long getBufferedPosition();
}
