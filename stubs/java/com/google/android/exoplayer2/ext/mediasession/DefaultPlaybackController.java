// Stand-in for the unavailable ExoPlayer library (only what the app uses; see README.md).
package com.google.android.exoplayer2.ext.mediasession;

import android.support.v4.media.session.PlaybackStateCompat;

import com.google.android.exoplayer2.Player;

/** Plays, pauses, seeks within the current window and stops the player as the session asks. */
public class DefaultPlaybackController implements MediaSessionConnector.PlaybackController {

    private static final long ACTIONS = PlaybackStateCompat.ACTION_PLAY_PAUSE | PlaybackStateCompat.ACTION_PLAY
            | PlaybackStateCompat.ACTION_PAUSE | PlaybackStateCompat.ACTION_SEEK_TO | PlaybackStateCompat.ACTION_STOP;

    public DefaultPlaybackController() {
    }

    @Override
    public long getSupportedPlaybackActions(Player player) {
        return player == null || player.getCurrentTimeline().isEmpty() ? 0 : ACTIONS;
    }

    @Override
    public void onPlay(Player player) {
        player.setPlayWhenReady(true);
    }

    @Override
    public void onPause(Player player) {
        player.setPlayWhenReady(false);
    }

    @Override
    public void onSeekTo(Player player, long position) {
        player.seekTo(player.getCurrentWindowIndex(), position);
    }

    @Override
    public void onStop(Player player) {
        player.stop();
    }
}
