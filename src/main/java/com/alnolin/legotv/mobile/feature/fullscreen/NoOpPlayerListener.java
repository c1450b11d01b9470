/*
 * An empty implementation of ExoPlayer's Player.EventListener, so listener code can be written as
 * a small subclass.
 */
package com.alnolin.legotv.mobile.feature.fullscreen;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

/**
 * Gives every Player.EventListener callback an empty body, so a subclass can override just the callbacks it needs
 * and ignore the rest.
 */
public class NoOpPlayerListener implements Player.EventListener {
    /**
     * This is the no-argument form; a subclass must override this exact signature for its code to
     * run.
     */
    @Override
    public void onPositionDiscontinuity() {

    }

    @Override
    public void onRepeatModeChanged(int playbackState) {

    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    /**
     * Receives the new play-when-ready flag and one of Player's STATE_ constants; a subclass that
     * tracks buffering or the end of playback overrides this.
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

    }

    /**
     * While this stays empty, a playback error raises no reaction unless a subclass overrides it.
     */
    @Override
    public void onPlayerError(ExoPlaybackException error) {

    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest) {

    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

    }
}
