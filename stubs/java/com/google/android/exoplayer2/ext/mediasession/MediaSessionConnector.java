// Stand-in for the unavailable ExoPlayer library (only what the app uses; see README.md).
package com.google.android.exoplayer2.ext.mediasession;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;

/**
 * Connects a media session to a player: the session's transport controls (play, pause, seek, stop)
 * go to the player through the playback controller, and the player's state and position, and the
 * queue of the queue navigator, are published on the session.
 */
public final class MediaSessionConnector {

    /** Prepares the player on the session's prepare commands. The stand-in forwards no prepare command. */
    public interface PlaybackPreparer {
    }

    /** Carries out the session's transport controls on the player. */
    public interface PlaybackController {
        long getSupportedPlaybackActions(Player player);

        void onPlay(Player player);

        void onPause(Player player);

        void onSeekTo(Player player, long position);

        void onStop(Player player);
    }

    /** Publishes the session's queue from the player's timeline. */
    public interface QueueNavigator {
        void onTimelineChanged(Player player);

        void onCurrentWindowIndexChanged(Player player);

        long getActiveQueueItemId(Player player);
    }

    private final MediaSessionCompat mediaSession;
    private final PlaybackController playbackController;
    private final Handler handler = new Handler(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
    private final PlayerEventListener playerEventListener = new PlayerEventListener();
    private final SessionCallback sessionCallback = new SessionCallback();
    private Player player;
    private QueueNavigator queueNavigator;

    public MediaSessionConnector(MediaSessionCompat mediaSession, PlaybackController playbackController) {
        this.mediaSession = mediaSession;
        this.playbackController = playbackController;
    }

    public void setQueueNavigator(QueueNavigator queueNavigator) {
        this.queueNavigator = queueNavigator;
    }

    public void setPlayer(Player player, PlaybackPreparer playbackPreparer) {
        if (this.player != null) {
            this.player.removeListener(playerEventListener);
            mediaSession.setCallback(null);
        }
        this.player = player;
        if (player != null) {
            mediaSession.setCallback(sessionCallback, handler);
            player.addListener(playerEventListener);
            if (queueNavigator != null) {
                queueNavigator.onTimelineChanged(player);
            }
        }
        updatePlaybackState();
    }

    private void updatePlaybackState() {
        PlaybackStateCompat.Builder builder = new PlaybackStateCompat.Builder();
        if (player == null) {
            builder.setState(PlaybackStateCompat.STATE_NONE, 0, 0, SystemClock.elapsedRealtime());
        } else {
            // Only the playback controller's actions are offered here; the library's connector
            // also adds the queue navigator's actions to the published state.
            builder.setActions(playbackController.getSupportedPlaybackActions(player));
            if (queueNavigator != null) {
                builder.setActiveQueueItemId(queueNavigator.getActiveQueueItemId(player));
            }
            boolean playWhenReady = player.getPlayWhenReady();
            // The speed is fixed at 1 while playWhenReady is set and 0 otherwise, whereas the
            // library takes it from the player's playback parameters.
            builder.setState(sessionState(player.getPlaybackState(), playWhenReady), player.getCurrentPosition(),
                    playWhenReady ? 1f : 0f, SystemClock.elapsedRealtime());
        }
        mediaSession.setPlaybackState(builder.build());
    }

    private static int sessionState(int playbackState, boolean playWhenReady) {
        switch (playbackState) {
            case Player.STATE_BUFFERING:
                return PlaybackStateCompat.STATE_BUFFERING;
            case Player.STATE_READY:
                return playWhenReady ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_PAUSED;
            case Player.STATE_ENDED:
                return PlaybackStateCompat.STATE_PAUSED;
            default:
                return PlaybackStateCompat.STATE_NONE;
        }
    }

    /**
     * There is no onPlayerError here, so a failed player never puts the session in STATE_ERROR, as
     * the library's connector does.
     */
    private final class PlayerEventListener implements Player.EventListener {

        @Override
        public void onTimelineChanged(Timeline timeline, Object manifest) {
            if (queueNavigator != null) {
                queueNavigator.onTimelineChanged(player);
            }
            updatePlaybackState();
        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            updatePlaybackState();
        }

        @Override
        public void onPositionDiscontinuity() {
            if (queueNavigator != null) {
                queueNavigator.onCurrentWindowIndexChanged(player);
            }
            updatePlaybackState();
        }
    }

    private final class SessionCallback extends MediaSessionCompat.Callback {

        @Override
        public void onPlay() {
            // A command reaches the controller whenever a player is set, even with an empty
            // timeline; the library first checks that the action is among the supported ones.
            if (player != null) {
                playbackController.onPlay(player);
            }
        }

        @Override
        public void onPause() {
            if (player != null) {
                playbackController.onPause(player);
            }
        }

        @Override
        public void onSeekTo(long position) {
            if (player != null) {
                playbackController.onSeekTo(player, position);
            }
        }

        @Override
        public void onStop() {
            if (player != null) {
                playbackController.onStop(player);
            }
        }
    }
}
